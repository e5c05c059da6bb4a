/*
 * Closes the talk-exercise intro dialog and, if its checkbox is ticked, records that the intro
 * should not appear again.
 */
package com.welvirio.toeic.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.welvirio.toeic.util.PreferenceStore;

final class TalkIntroDismissListener implements View.OnClickListener {

	final DetailWordActivity activity;

	private final CheckBox checkBox;
	
	private final Dialog dialog;
	
	TalkIntroDismissListener(DetailWordActivity activity, CheckBox checkBox,
			Dialog dialog) {
		this.activity = activity;
		this.checkBox = checkBox;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		// An unticked box leaves the stored flag unchanged.
		if (checkBox.isChecked()) {
			PreferenceStore prefs = PreferenceStore.getInstance(activity);
			// The flag is set to false before the dialog closes.
			prefs.putBoolean("Talk_Introduce_Flag_2", false);
		}
		dialog.dismiss();
	}

}
