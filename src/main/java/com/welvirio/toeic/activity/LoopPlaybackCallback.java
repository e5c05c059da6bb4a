package com.welvirio.toeic.activity;

import com.welvirio.toeic.views.PlayListener;

final class LoopPlaybackCallback implements PlayListener {
	
	final LoopListenActivity activity;

    LoopPlaybackCallback(LoopListenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPlayFinished() {
		activity.currentIndex = activity.currentIndex + 1;
		// Waits delaySeconds seconds; the index may now equal the list size and is wrapped when the
		// runnable runs.
		activity.advanceHandler.postDelayed(new LoopAdvanceRunnable(this), (LoopListenActivity.delaySeconds) * 1000);					
	}
}
