/*
 * Dialog click handler whose onClick is empty, so its button starts no action from this class.
 */
package com.welvirio.toeic.activity;

import android.content.DialogInterface;

final class MicerDialogIgnoreListener implements DialogInterface.OnClickListener {
	final MicerActivity	activity;
	
	MicerDialogIgnoreListener(MicerActivity activity) {
		this.activity	= activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
