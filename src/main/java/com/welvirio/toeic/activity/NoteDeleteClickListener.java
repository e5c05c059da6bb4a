/*
 * Deletes the note at a fixed list position, from the database by its id and from the shared note
 * list, then redraws.
 */
package com.welvirio.toeic.activity;

import android.content.DialogInterface;

import com.welvirio.toeic.audio.AudioState;

final class NoteDeleteClickListener implements DialogInterface.OnClickListener {
	
	private final int position;
	final ListNoteActivity activity;

    NoteDeleteClickListener(ListNoteActivity activity, final int position) {
		this.activity = activity;
        this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The id is read before removal, since remove shifts later notes down.
		activity.database.deleteNote(AudioState.notes.get(position).id);
		AudioState.notes.remove(position);
		activity.noteAdapter.notifyDataSetChanged();
	}
}
