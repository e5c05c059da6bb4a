/*
 * Saves the create-note dialog's text as a new note, writing it to the database and placing it
 * first in the shared note list before redrawing.
 */
package com.welvirio.toeic.activity;

import android.content.DialogInterface;

import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.Note;

import java.util.Calendar;

final class CreateNoteConfirmListener implements DialogInterface.OnClickListener {
	
	final CreateNoteClickListener creator;

    CreateNoteConfirmListener(CreateNoteClickListener creator) {
		this.creator = creator;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String content = creator.activity.noteEditText.getText().toString();
		// Text of only spaces is ignored, so no blank note is created.
		if(content.trim().length() > 0) {
			Calendar today = Calendar.getInstance();
			// Date is unpadded day/month/year; MONTH is zero-based, so 5 March gives 5/3/ followed
			// by the year.
			Note newNote = new Note(0,0,content, today.get(Calendar.DAY_OF_MONTH) + "/" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR));
			creator.activity.database.insertNote(newNote);
			AudioState.notes.add(0, newNote);
			creator.activity.noteAdapter.notifyDataSetChanged();			
		}
	}
}
