/*
 * Adds the typed text to the current word's in-memory remember-note list and refreshes its list
 * view; nothing is written to the database here.
 */
package com.welvirio.toeic.activity;

import android.content.DialogInterface;
import android.view.View;

final class AddWordToListListener implements DialogInterface.OnClickListener {

	final DetailWordActivity activity;

	AddWordToListListener(DetailWordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String data = activity.noteInput.getText().toString();
		// Blank input is ignored, so the list is never shown empty.
		if (data.trim().length() > 0) {
			DetailWordActivity.currentWord.getRememberNotes().add(data);
			activity.rememberList.setVisibility(View.VISIBLE);
			DetailWordActivity.rememberAdapter.notifyDataSetChanged();
		}
	}

}
