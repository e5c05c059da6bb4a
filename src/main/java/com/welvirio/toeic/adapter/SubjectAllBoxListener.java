package com.welvirio.toeic.adapter;

import android.widget.CompoundButton;

/**
 * Forwards a topic header's checkbox changes to the adapter's checkListener; with none set they
 * are dropped.
 */
final class SubjectAllBoxListener implements CompoundButton.OnCheckedChangeListener{

    final SubjectChecklistAdapter adapter;
    private final int position;

    SubjectAllBoxListener(SubjectChecklistAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (adapter.checkListener != null) {
            adapter.checkListener.onItemChecked(position, isChecked);
        }

    }

}
