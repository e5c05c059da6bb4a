/*
 * Steps WordQuizActivity.index forward for the next button. At the last word it first enters
 * review mode, showing the previous button and going back to 0. Once in review, it stops at the
 * last word.
 */
package com.welvirio.toeic.activity;

import android.view.View;

import com.welvirio.toeic.R;

final class QuizNextListener implements View.OnClickListener {
	final WordQuizActivity activity;

	QuizNextListener(WordQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.index == activity.wordCount - 1
				&& !activity.reviewMode) {
			activity.previousButton.setVisibility(View.VISIBLE);
			activity.nextButton.setBackgroundResource(R.drawable.nextnew);
			activity.reviewMode = true;
			activity.index = 0;
		} else if (activity.index == activity.wordCount - 1
				&& activity.reviewMode)
			return;
		else {
			activity.index++;
			if (activity.index == activity.wordCount - 1
					&& !activity.reviewMode)
				activity.nextButton.setBackgroundResource(R.drawable.review);
		}
	}
}
