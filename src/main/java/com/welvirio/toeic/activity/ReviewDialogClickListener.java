package com.welvirio.toeic.activity;

import android.content.DialogInterface;
import android.view.View;

final class ReviewDialogClickListener implements DialogInterface.OnClickListener {

	final NextClickListener parent;

	ReviewDialogClickListener(NextClickListener parent) {
		this.parent = parent;
	}

	/**
	 * Switches to review mode by showing the previous button, ending the timed run and returning to the
	 * first word.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		parent.activity.previousButton.setVisibility(View.VISIBLE);
		WriteExcerciseActivity.setReviewMode(parent.activity);
		parent.activity.currentIndex = 0;
		WriteExcerciseActivity.showAnsweredWord(parent.activity);
	}

}
