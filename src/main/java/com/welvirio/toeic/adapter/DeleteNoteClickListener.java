/*
 * Forwards a click on a note's delete button to the NoteAdapter's listener as action 2, with the
 * row position captured when the row was built.
 */
package com.welvirio.toeic.adapter;

import android.view.View;

final class DeleteNoteClickListener implements View.OnClickListener {

    final NoteAdapter adapter;
    private final int position;

    DeleteNoteClickListener(NoteAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onClick(2,position);
    }
}
