/*
 * Finishes the search results activity when the dialog it listens to is cancelled, such as by the
 * back key.
 */
package com.welvirio.toeic.activity;

import android.content.DialogInterface;

final class WordSearchCancelListener implements DialogInterface.OnCancelListener {
	
	final ListWordSearchedActivity activity;

    WordSearchCancelListener(ListWordSearchedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
