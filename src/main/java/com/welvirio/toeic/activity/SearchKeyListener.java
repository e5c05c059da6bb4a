/*
 * Turns the Enter key and the keyboard's search or done action into a dictionary search.
 */
package com.welvirio.toeic.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchKeyListener implements View.OnKeyListener, TextView.OnEditorActionListener {

	final DictionaryDialogActivity activity;
	
	SearchKeyListener(DictionaryDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		// Enter on key-down counts as a submit.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			// Shift+Enter is still reported as handled, so it does not search and is not passed
			// on.
			if (!event.isShiftPressed()) {
				DictionaryDialogActivity.search(activity);
			}
			handled = true;
		}
		// Any other key returns false and goes on to normal handling.
		return handled;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The keyboard's search or done action counts as a submit too.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_ACTION_DONE) {
			DictionaryDialogActivity.search(activity);
			return true;
		}
		// Other editor actions are left to the default behaviour.
		return false;
	}

}
