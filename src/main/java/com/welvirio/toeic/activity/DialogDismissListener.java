/*
 * Dismisses the given dialog when the clicked view is tapped.
 */
package com.welvirio.toeic.activity;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

	final DetailWordActivity activity;

	private final Dialog dialog;
	
	DialogDismissListener(DetailWordActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		// A null dialog makes the click do nothing.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
