/*
 * Starts a dictionary search with the activity's current input when the view is tapped.
 */
package com.welvirio.toeic.activity;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
	
	final DictionaryDialogActivity activity;
	
	SearchClickListener(DictionaryDialogActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		DictionaryDialogActivity.search(activity);
	}

}
