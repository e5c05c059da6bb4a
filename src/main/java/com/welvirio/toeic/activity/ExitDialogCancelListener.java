/*
 * Ends the exercise when the completion dialog is cancelled rather than answered with a button.
 */
package com.welvirio.toeic.activity;

import android.content.DialogInterface;

final class ExitDialogCancelListener implements DialogInterface.OnCancelListener {

	final NextClickListener parent;

	ExitDialogCancelListener(NextClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// This has the same result as the Thoát button.
		parent.activity.finish();
	}

}
