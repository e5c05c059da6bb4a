/*
 * Moves the quiz back one word for the previous button, and stops at index 0 instead of going
 * negative.
 */
package com.welvirio.toeic.activity;

import android.view.View;

final class QuizPreviousListener implements View.OnClickListener {
	final WordQuizActivity	activity;
	
	QuizPreviousListener(WordQuizActivity activity) {
		this.activity	= activity;
	}

	@Override
	public final void onClick(View v) {
		if(activity.index != 0)
			activity.index--;
	}
}
