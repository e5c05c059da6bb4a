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
		// updating.
		activity.wordScore--;
		if(activity.wordScore >= 0) {
			if(!activity.isFinishing())
				activity.runOnUiThread(new WriteCountdownTextUpdater(this));
		}

	}
}
