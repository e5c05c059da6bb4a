package com.welvirio.toeic.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Store links shared by the screens' "More apps" buttons.
 */
public final class AppLinks {

	/**
	 * Opens the store's search for the apps of this package's maker.
	 */
	public static void MoreApp(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Welvirio")));
	}
}
