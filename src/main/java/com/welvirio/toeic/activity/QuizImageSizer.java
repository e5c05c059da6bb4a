/*
 * Posted to the quiz image view, this sizes the image to 60% of the display width wide and 80% of
 * that width tall. For example, a 1080-pixel width gives 648 by 864.
 */
package com.welvirio.toeic.activity;

import android.view.Display;
import android.widget.LinearLayout;

final class QuizImageSizer implements Runnable {
	final WordQuizActivity	activity;
	
	QuizImageSizer(WordQuizActivity activity) {
		this.activity	= activity;
	}

	@Override
	public final void run() {
		Display display = activity.getWindowManager().getDefaultDisplay();
		activity.imageView.setLayoutParams(new LinearLayout.LayoutParams(
				display.getWidth() * 6 / 10, display.getWidth() * 8 / 10));
	}
}
