/*
 * Dialog button handler that reads the text typed into the exercise activity's note field and,
 * when it holds any non-whitespace character, saves it through the activity's helper as a new Note
 * dated today.
 */
package com.welvirio.toeic.activity;

import android.content.DialogInterface;

import com.welvirio.toeic.model.Note;

import java.util.Calendar;

final class AddWordClickListener implements DialogInterface.OnClickListener{
	
	AddWordClickListener(ExcerciseWithSubjectActivity exerciseActivity) {
		activity = exerciseActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String word = activity.noteInput.getText().toString();
		
		// Blank or whitespace-only input is silently dropped; the saved word keeps its surrounding
		// spaces, because trim is used only for this check.
		if (word.trim().length() > 0){
			Calendar calendar = Calendar.getInstance();
			
			// Date is stored as day/month/year
			Note note = new Note(0, 0, word, calendar.get(Calendar.DATE) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR));
			activity.helper.insertNote(note);
		}
	}
	
	final ExcerciseWithSubjectActivity activity;
}
