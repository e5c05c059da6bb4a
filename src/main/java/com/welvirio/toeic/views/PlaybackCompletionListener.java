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
	 * Until repeatTimes plays are counted, a replay is scheduled after delaySeconds seconds. After
	 * that the listener is told and the player released. playListener must be set by then.
	 */
	public final void onCompletion(MediaPlayer mp) {
		if (owner.playCount < LoopListenActivity.repeatTimes) {
			Handler handler = new Handler();
			handler.postDelayed(new RepeatPlaybackRunnable(this),
					LoopListenActivity.delaySeconds * 1000);
			// The play is counted when the replay is scheduled, not when it starts.
			owner.playCount++;
		} else {
			owner.playListener.onPlayFinished();
			owner.player.release();
			owner.player = null;
		}
	}
}
