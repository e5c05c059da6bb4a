/*
 * Replays the word card's audio from the start: the player is stopped, reset, pointed again at the
 * same asset file and prepared synchronously before starting.
 */
package com.welvirio.toeic.views;

import android.content.res.AssetFileDescriptor;

import java.io.IOException;

final class RepeatPlaybackRunnable implements Runnable {
	final PlaybackCompletionListener owner;

	RepeatPlaybackRunnable(PlaybackCompletionListener listener) {
		owner = listener;
	}

	public final void run() {
		try {
			owner.owner.player.stop();
			// reset returns the player to its idle state, the only state in which setDataSource is
			// accepted.
			owner.owner.player.reset();
			try {
				AssetFileDescriptor afd = owner.owner
						.getContext()
						.getAssets()
						.openFd(
								"audio/"
										+ WordCardView
												.audioNameFor(owner.owner.word
														.getWordId()) + ".mp3");
				owner.owner.player.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				afd.close();
				owner.owner.player.prepare();
				owner.owner.player.start();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
