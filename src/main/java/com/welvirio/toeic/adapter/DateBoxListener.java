package com.welvirio.toeic.adapter;

import android.widget.CompoundButton;

/**
 * Forwards date checkbox changes to the adapter's checkListener; with none set they are dropped.
 */
final class DateBoxListener implements CompoundButton.OnCheckedChangeListener{

    final DateChecklistAdapter adapter;
    private final int position;

    DateBoxListener(DateChecklistAdapter adapter,int position) {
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

        if (adapter.checkListener != null) {
            adapter.checkListener.onItemChecked(position, isChecked);
        }

    }

}
