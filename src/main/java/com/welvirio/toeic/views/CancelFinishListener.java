/*
 * Finishes the hosting activity when SubjectSelectView's loading dialog is cancelled; the view's
 * context must be an Activity for the cast.
 */
package com.welvirio.toeic.views;

import android.app.Activity;
import android.content.DialogInterface;

final class CancelFinishListener implements DialogInterface.OnCancelListener {
	final SubjectSelectView owner;

	CancelFinishListener(SubjectSelectView selectView) {
		owner = selectView;
	}

	public final void onCancel(DialogInterface dialog) {
		((Activity) owner.getContext()).finish();
	}
}
