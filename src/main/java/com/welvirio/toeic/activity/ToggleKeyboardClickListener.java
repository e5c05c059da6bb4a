/*
 * Dialog button handler on the note screen that toggles the soft keyboard.
 */
package com.welvirio.toeic.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

final class ToggleKeyboardClickListener implements DialogInterface.OnClickListener {
	
	final ListNoteActivity activity;

    ToggleKeyboardClickListener(ListNoteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//Toggle the soft keyboard
		InputMethodManager imgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// getSystemService may return null, and the toggle is then skipped.
		if (imgr != null) {
			// No show flags; HIDE_IMPLICIT_ONLY hides the keyboard only if it was not shown by an
			// explicit request.
			imgr.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
	}
}
