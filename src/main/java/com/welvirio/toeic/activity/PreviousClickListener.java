/*
 * Moves back one word in review and shows the answer given for it.
 */
package com.welvirio.toeic.activity;

import android.view.View;

final class PreviousClickListener implements
		View.OnClickListener {

	final WriteExcerciseActivity activity;

	PreviousClickListener(WriteExcerciseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The first word is a floor, so it never goes below zero.
		if (activity.currentIndex != 0) {
			activity.currentIndex--;
			WriteExcerciseActivity.showAnsweredWord(activity);
		}
	}

}
