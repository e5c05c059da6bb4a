/*
 * Forwards a click on a note's go-to-word button to the NoteAdapter's listener as action 1, with
 * the row position captured when the row was built.
 */
package com.welvirio.toeic.adapter;

import android.view.View;

final class GoToWordClickListener implements View.OnClickListener {

    final NoteAdapter adapter;
    private final int position;

    GoToWordClickListener(NoteAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onClick(1,position);
    }
}
