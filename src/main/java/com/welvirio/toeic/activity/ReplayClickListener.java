/*
 * Plays the current word's audio again when tapped.
 */
package com.welvirio.toeic.activity;

import android.view.View;

final class ReplayClickListener implements View.OnClickListener {

	final WriteExcerciseActivity activity;
	
	ReplayClickListener(WriteExcerciseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.playAudio(activity.currentWord);
	}

}
