/*
 * Writes the edit dialog's text into the activity's selected note and applies the change to the
 * database and to the shared note list at the stored position, then redraws the list.
 */
package com.welvirio.toeic.activity;

import android.content.DialogInterface;

import com.welvirio.toeic.audio.AudioState;

import java.util.Calendar;

final class NoteEditClickListener implements DialogInterface.OnClickListener {
	
	private final int position;
	final ListNoteActivity activity;

    NoteEditClickListener(ListNoteActivity activity, final int position) {
		this.activity = activity;
        this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only an empty string counts as empty here, so unlike creating a note, text of only
		// spaces is kept and saved.
		activity.selectedNote.text = activity.noteEditText.getText().toString();
		// Empty text deletes the note, from the database and the shown list; updateNote is reached
		// only with non-empty text.
		if(activity.selectedNote.text.length() == 0) {
			activity.database.deleteNote(activity.selectedNote.id);
			AudioState.notes.remove(position);
		} else {
			Calendar today = Calendar.getInstance();
			// Same unpadded day/month/year form as new notes, with the zero-based MONTH shifted by
			// one.
			activity.selectedNote.date = today.get(Calendar.DAY_OF_MONTH) + "/" + 
					(today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR) ;
			activity.database.updateNote(activity.selectedNote);
			AudioState.notes.set(position, activity.selectedNote);
		}
		activity.noteAdapter.notifyDataSetChanged();
	}
}
