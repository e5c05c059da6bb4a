package com.welvirio.toeic.activity;

import android.view.View;

final class FeedbackDismissListener implements View.OnClickListener {

	final WriteExcerciseActivity activity;
	
	FeedbackDismissListener(WriteExcerciseActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Until the word is answered, a click hides the check button and clears both layouts for
	 * another attempt.
	 */
	@Override
	public final void onClick(View v) {
		if (!activity.answered) {
			activity.checkButton.setVisibility(View.GONE);
			activity.editLayout.reset();
			activity.wordLayout.reset();
		}
	}

}
