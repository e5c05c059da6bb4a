/*
 * Dialog click handler with an empty onClick; the MicerActivity reference it keeps is not read
 * here.
 */
package com.welvirio.toeic.activity;

import android.content.DialogInterface;

final class MicerDialogDismissListener implements DialogInterface.OnClickListener {
	final MicerActivity activity;
	
	MicerDialogDismissListener(MicerActivity activity) {
		this.activity	= activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
