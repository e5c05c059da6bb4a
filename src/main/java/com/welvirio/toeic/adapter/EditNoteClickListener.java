/*
 * Forwards a click on a note's edit button to the NoteAdapter's listener as action 0, with the row
 * position captured when the row was built.
 */
package com.welvirio.toeic.adapter;

import android.view.View;

final class EditNoteClickListener implements View.OnClickListener {

    final NoteAdapter adapter;
    private final int position;

    EditNoteClickListener(NoteAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        adapter.listener.onClick(0,position);

    }
}
