/*
 * Reads the window's default display into the activity's display field once it runs.
 */
package com.welvirio.toeic.activity;

final class LoadDisplayRunnable implements Runnable {
	
	final DetailWordActivity activity;
	
	LoadDisplayRunnable(DetailWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.display = activity.getWindowManager()
				.getDefaultDisplay();
	}
	
}
