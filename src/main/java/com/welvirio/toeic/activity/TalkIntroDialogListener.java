/*
 * Click handler for a dialog with a check box. If the box is ticked it stores false under
 * Talk_Introduce_Flag in PreferenceStore, and in either case it closes the dialog.
 */
package com.welvirio.toeic.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.welvirio.toeic.util.PreferenceStore;

final class TalkIntroDialogListener implements android.view.View.OnClickListener {
	final TalkExcerciseActivity	activity;
	private final CheckBox checkBox;
	private final Dialog dialog;
	
	TalkIntroDialogListener(TalkExcerciseActivity activity, CheckBox checkBox, Dialog dialog) {
		this.activity	= activity;
		this.checkBox	= checkBox;
		this.dialog		= dialog;
	}
	@Override
	public final void onClick(View v) {
		if(checkBox.isChecked())
			PreferenceStore.getInstance(activity).putBoolean("Talk_Introduce_Flag", false);
		dialog.dismiss();
	}
}
