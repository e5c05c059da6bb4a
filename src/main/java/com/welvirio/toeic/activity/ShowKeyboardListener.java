/*
 * Shows or hides the soft keyboard when a dialog button is pressed.
 */
package com.welvirio.toeic.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardListener implements DialogInterface.OnClickListener {

	final DetailWordActivity activity;
	
	ShowKeyboardListener(DetailWordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		InputMethodManager manager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// A missing service leaves the keyboard as it is.
		if (manager != null) {
			// Toggling shows a hidden keyboard and hides a visible one that opened implicitly.
			manager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
	}

}
