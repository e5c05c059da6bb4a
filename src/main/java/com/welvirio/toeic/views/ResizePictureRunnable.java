/*
 * Sizes a word card's picture as a square 80% of the display width, so 1080 px gives 864 by 864;
 * the card's context must be an Activity.
 */
package com.welvirio.toeic.views;

import android.app.Activity;
import android.view.Display;
import android.widget.LinearLayout;

final class ResizePictureRunnable implements Runnable {
	final WordCardView owner;

	ResizePictureRunnable(WordCardView wordCardView) {
		owner = wordCardView;
	}

	public final void run() {
		Display display = ((Activity) owner.getContext()).getWindowManager()
				.getDefaultDisplay();
		owner.picture.setLayoutParams(new LinearLayout.LayoutParams(display
				.getWidth() * 8 / 10, display.getWidth() * 8 / 10));
		owner.invalidate();
	}
}
