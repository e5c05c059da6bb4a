/*
 * Shows or hides the soft keyboard when a dialog button is pressed.
 */
package com.welvirio.toeic.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

final class ToggleKeyboardListener implements DialogInterface.OnClickListener {

	final DetailWordActivity activity;
	
	ToggleKeyboardListener(DetailWordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		InputMethodManager manager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// A missing service leaves the keyboard as it is.
		if (manager != null) {
			// Flags 0 and HIDE_IMPLICIT_ONLY mean a hidden keyboard is shown and a visible one is
			// hidden only if it opened implicitly.
			manager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
	}

}
