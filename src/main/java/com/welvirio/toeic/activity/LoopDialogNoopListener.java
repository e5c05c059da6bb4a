/*
 * Dialog click handler whose onClick does nothing; the activity reference it stores is not read
 * here.
 */
package com.welvirio.toeic.activity;

import android.content.DialogInterface;

final class LoopDialogNoopListener implements DialogInterface.OnClickListener {
	final LoopListenActivity	activity;
	
	LoopDialogNoopListener(LoopListenActivity activity) {
		this.activity	= activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
