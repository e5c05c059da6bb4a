package com.welvirio.toeic.activity;

import java.util.TimerTask;

final class WriteCountdownTask extends TimerTask {
	final WriteExcerciseActivity	activity;
	
	WriteCountdownTask(WriteExcerciseActivity activity) {
		this.activity	= activity;
	}
	
	@Override
	public final void run() {
		// Runs on the timer thread; the count keeps dropping below zero, but the display stops
		// updating. It is taken under the activity's lock, as showWord sets a new word's count.
		int wordScore;
		synchronized (activity) {
			wordScore = --activity.wordScore;
		}
		if(wordScore >= 0) {
			if(!activity.isFinishing())
				activity.runOnUiThread(new WriteCountdownTextUpdater(this));
		}

	}
}
