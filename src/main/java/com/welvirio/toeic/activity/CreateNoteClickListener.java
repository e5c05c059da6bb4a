/*
 * Opens the create-note dialog. A fresh multi-line text box is built and stored on the activity so
 * the confirm handler can read its text, and the Ok and Hủy buttons are wired to the confirm and
 * cancel listeners.
 */
package com.welvirio.toeic.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

final class CreateNoteClickListener implements View.OnClickListener {
	
	final ListNoteActivity activity;

    CreateNoteClickListener(ListNoteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
    	alert.setTitle("Tạo Note");
    	activity.noteEditText = new EditText(activity);
    	activity.noteEditText.setSingleLine(false);
    	activity.noteEditText.setHorizontalScrollBarEnabled(false);
    	activity.noteEditText.setVerticalScrollBarEnabled(true);
    	// At least three lines tall so longer notes stay visible while typing.
    	activity.noteEditText.setMinLines(3);
    	alert.setView(activity.noteEditText);
    	alert.setPositiveButton("Ok", new CreateNoteConfirmListener(this));    					
    	alert.setNegativeButton("Hủy", new CreateNoteCancelListener(this));
    	alert.show();		
	}

}
