package com.welvirio.toeic.adapter;

import android.widget.CompoundButton;

import com.welvirio.toeic.audio.AudioState;

/**
 * Writes a checkbox change into AudioState.markedWords at the position captured when the row was
 * bound.
 */
final class SubjectBoxListener implements CompoundButton.OnCheckedChangeListener {


    final SubjectChecklistAdapter adapter;
    private final int position;

    SubjectBoxListener(SubjectChecklistAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Called when the checked state of a compound button has changed.
     *
     * @param buttonView
     *             The compound button view whose state has changed.
     * @param isChecked
     *             The new checked state of buttonView.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        AudioState.markedWords.get(position).setSelected(isChecked);
    }
}
