package com.welvirio.toeic.activity;

import android.view.View;

final class WriteNextListener implements View.OnClickListener {
	final WriteExcerciseActivity activity;
	
	WriteNextListener(WriteExcerciseActivity activity) {
		this.activity	= activity;
	}

	@Override
	public final void onClick(View v) {
		// Each click costs one hint; when typeNextLetter returns null a second increment follows, so that
		// click costs two.
		activity.hintCount++;
		
		String hint = activity.editLayout.typeNextLetter(activity.currentWord.getEnglish(), activity.wordLayout);
		if (hint == null)
			activity.hintCount++;
		else {
			activity.wordLayout.selectLetter(hint);
		}
	}
}
