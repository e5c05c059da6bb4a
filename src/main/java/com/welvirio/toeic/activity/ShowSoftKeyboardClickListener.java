/*
 * Dialog button handler that toggles the on-screen keyboard through the exercise activity's
 * InputMethodManager.
 */
package com.welvirio.toeic.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

final class ShowSoftKeyboardClickListener implements DialogInterface.OnClickListener{
	
	ShowSoftKeyboardClickListener(ExcerciseWithSubjectActivity exerciseActivity) {
		activity = exerciseActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		InputMethodManager mgr = (InputMethodManager) activity
	            .getSystemService(Context.INPUT_METHOD_SERVICE);
		if (mgr != null) {
	        // toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown;
	        // HIDE_IMPLICIT_ONLY limits hiding to a keyboard that was shown implicitly.
	        mgr.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
	    }
	}
	
	final ExcerciseWithSubjectActivity activity;
}
