/*
 * Saves a typed note for the word that DetailWordActivity is showing, using the day the OK button
 * is pressed as the note's date.
 */
package com.welvirio.toeic.activity;

import android.content.DialogInterface;

import com.welvirio.toeic.model.Note;

import java.util.Calendar;

final class AddNoteListener implements DialogInterface.OnClickListener {

	final DetailWordActivity activity;

	AddNoteListener(DetailWordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String data = activity.noteInput.getText().toString();
		// Blank or whitespace-only input inserts nothing, but input with text is stored untrimmed.
		if (data.trim().length() > 0) {
			Calendar cal = Calendar.getInstance();
			int day, month, year;
			day = cal.get(Calendar.DAY_OF_MONTH);
			// Calendar.MONTH counts from zero, so March gives 2 and is stored as 3; day and month
			// are not zero-padded.
			month = cal.get(Calendar.MONTH) + 1;
			year = cal.get(Calendar.YEAR);
			
			// The note is created with id 0 and linked to the current word by its wordId.
			Note note = new Note(0, 
					DetailWordActivity.currentWord.getWordId(), 
					data, 
					day + "/" + month + "/" + year);
			activity.dbHelper.insertNote(note);
		}
	}

}
