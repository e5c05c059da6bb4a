package com.welvirio.toeic.activity;

import android.view.View;

final class FeedbackDismissListener implements View.OnClickListener {

	final WriteExcerciseActivity activity;
	
	FeedbackDismissListener(WriteExcerciseActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Until the word is answered, a click hides the check button and takes back the last letter,
	 * freeing its tile.
	 */
	@Override
	public final void onClick(View v) {
		if (!activity.answered) {
			activity.checkButton.setVisibility(View.GONE);
			activity.editLayout.removeLastLetter();
			activity.wordLayout.removeLastSelected();
		}
	}

}
