/*
 * Dialog button handler that writes false to the RateShowFlag preference through PreferenceStore
 * and then finishes MainActivity, without opening any other screen.
 */
package com.welvirio.toeic.activity;

import android.content.DialogInterface;

import com.welvirio.toeic.util.PreferenceStore;

final class MainRateLaterListener implements DialogInterface.OnClickListener {
	final MainActivity	activity;
	
	MainRateLaterListener(MainActivity activity) {
		this.activity	= activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PreferenceStore.getInstance(activity).putBoolean("RateShowFlag", false);
		activity.finish();
	}
}
