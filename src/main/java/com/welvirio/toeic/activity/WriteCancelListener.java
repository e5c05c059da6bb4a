/*
 * Cancel handler for a WriteExcerciseActivity dialog; cancelling the dialog finishes the whole
 * activity.
 */
package com.welvirio.toeic.activity;

import android.content.DialogInterface;

final class WriteCancelListener implements DialogInterface.OnCancelListener {
	final WriteExcerciseActivity	activity;
	
	WriteCancelListener(WriteExcerciseActivity activity) {
		this.activity	= activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
