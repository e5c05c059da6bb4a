/*
 * Ends MicerActivity from a dialog. Both a button click and the dialog's dismissal call finish(),
 * so the screen closes whichever way the dialog is left.
 */
package com.welvirio.toeic.activity;

import android.content.DialogInterface;

final class MicerDialogFinishListener implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
	final MicerActivity	activity;
	
	MicerDialogFinishListener(MicerActivity activity) {
		this.activity	= activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.finish();
	}
}
