/*
 * Seek bar listener for the loop listening screen. It sets the music stream volume to each
 * progress value and shows the resulting level in volumeValue.
 */
package com.welvirio.toeic.activity;

import android.media.AudioManager;
import android.widget.SeekBar;

final class LoopVolumeListener implements SeekBar.OnSeekBarChangeListener {
	final LoopListenActivity	activity;
	
	LoopVolumeListener(LoopListenActivity activity) {
		this.activity	= activity;
	}
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
		// The label is read back from AudioManager rather than taken from progress, so it shows
		// the level the stream reports after the set.
		activity.volumeValue.setText(activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + "");
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {

	}
}
