/*
 * Makes the detail activity's imageView a square whose side is 40% of the default display width;
 * for example, a 1080 px wide display gives 432 x 432.
 */
package com.welvirio.toeic.activity;

import android.view.Display;
import android.widget.LinearLayout;

final class ResizeLayoutRunnable implements Runnable{
	
	ResizeLayoutRunnable(FamilyWordDetail detailActivity) {
		activity = detailActivity;
	}

	@Override
	public void run() {
		Display display = activity.getWindowManager().getDefaultDisplay();
		// Multiplying before dividing keeps the integer math exact until the final truncation.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(display.getWidth() * 4 / 10, display.getWidth() * 4 / 10);
		activity.imageView.setLayoutParams(params);
	}
	
	final FamilyWordDetail activity;
}
