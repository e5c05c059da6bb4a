package com.welvirio.toeic.views;

import android.media.MediaPlayer;
import android.os.Handler;

import com.welvirio.toeic.activity.LoopListenActivity;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final WordCardView owner;

	PlaybackCompletionListener(WordCardView wordCardView) {
		owner = wordCardView;
	}

	/**
	 * Until LOOP_SINGLE plays are counted, a replay is scheduled after LOOP_ALL seconds. After
	 * that the listener is told and the player released. playListener must be set by then.
	 */
	public final void onCompletion(MediaPlayer mp) {
		if (owner.playCount < LoopListenActivity.LOOP_SINGLE) {
			Handler handler = new Handler();
			handler.postDelayed(new RepeatPlaybackRunnable(this),
					LoopListenActivity.LOOP_ALL * 1000);
			// The play is counted when the replay is scheduled, not when it starts.
			owner.playCount++;
		} else {
			owner.playListener.onPlayFinished();
			owner.player.release();
			owner.player = null;
		}
	}
}
