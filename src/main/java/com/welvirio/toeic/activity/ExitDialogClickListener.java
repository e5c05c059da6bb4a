/*
 * Handles the completion dialog's Thoát button by finishing the exercise activity.
 */
package com.welvirio.toeic.activity;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {

	final NextClickListener parent;

	ExitDialogClickListener(NextClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		parent.activity.finish();
	}

}
