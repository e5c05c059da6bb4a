package com.welvirio.toeic.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

final class SearchKeyListener implements View.OnKeyListener {

	final DictionaryDialogActivity activity;
	
	SearchKeyListener(DictionaryDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		// Enter on key-down, or a keyCode equal to the search or done action constants, counts as
		// a submit.
		if (keyCode == EditorInfo.IME_ACTION_SEARCH
				|| keyCode == EditorInfo.IME_ACTION_DONE
				|| (event.getAction() == KeyEvent.ACTION_DOWN 
				&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			// Shift+Enter is consumed without running a search.
			if (!event.isShiftPressed()) {
				DictionaryDialogActivity.search(activity);
			}
			handled = true;
		}
		return handled;
	}

}
