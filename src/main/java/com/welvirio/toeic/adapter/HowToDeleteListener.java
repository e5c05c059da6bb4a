/*
 * Removes the remember note at the captured position from the current word's list in
 * DetailWordActivity. It then asks that activity's shared adapter to redraw.
 */
package com.welvirio.toeic.adapter;

import android.view.View;

import com.welvirio.toeic.activity.DetailWordActivity;

final class HowToDeleteListener implements View.OnClickListener {

    final HowToRememberAdapter adapter;
    private final int position;

    HowToDeleteListener(HowToRememberAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        DetailWordActivity.currentWord.getRememberNotes().remove(position);
        DetailWordActivity.rememberAdapter.notifyDataSetChanged();

    }
}
