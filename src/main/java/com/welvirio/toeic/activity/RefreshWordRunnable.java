package com.welvirio.toeic.activity;

final class RefreshWordRunnable implements Runnable {

	final DetailWordActivity activity;
	
	RefreshWordRunnable(DetailWordActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The current word's wordId is read when this runs, not when it is posted.
	 */
	@Override
	public final void run() {
		activity.playAudio(DetailWordActivity.currentWord.getWordId());
	}

}
