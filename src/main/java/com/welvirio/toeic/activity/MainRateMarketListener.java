package com.welvirio.toeic.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welvirio.toeic.util.PreferenceStore;

final class MainRateMarketListener implements DialogInterface.OnClickListener {
	final MainActivity	activity;
	
	MainRateMarketListener(MainActivity activity) {
		this.activity	= activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// As with the decline button, the prompt is not shown again once the user chose to rate.
		PreferenceStore.getInstance(activity).putBoolean("RateShowFlag", false);
		// market: URI for this app's own package; with no handler installed, startActivity throws
		// ActivityNotFoundException and finish is skipped.
		Uri uri			= Uri.parse("market://details?id=" + activity.getPackageName());
		Intent intent	= new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intent);
		activity.finish();
	}
}
