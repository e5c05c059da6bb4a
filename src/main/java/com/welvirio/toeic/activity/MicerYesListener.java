package com.welvirio.toeic.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of Google's voice search, which provides speech recognition, and closes the
 * activity.
 */
final class MicerYesListener implements DialogInterface.OnClickListener {
	final MicerActivity	activity;

	MicerYesListener(MicerActivity activity) {
		this.activity	= activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.voicesearch")));
		activity.finish();
	}
}
