package com.welvirio.toeic.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class MainRateMarketListener implements DialogInterface.OnClickListener {
	final MainActivity	activity;
	
	MainRateMarketListener(MainActivity activity) {
		this.activity	= activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// market: URI for this app's own package; with no handler installed, startActivity throws
		// ActivityNotFoundException and finish is skipped.
		Uri uri			= Uri.parse("market://details?id=" + activity.getPackageName());
		Intent intent	= new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intent);
		activity.finish();
	}
}
