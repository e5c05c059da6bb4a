/*
 * Seek bar listener for the word detail screen. Each progress value goes straight to the music
 * stream volume and is stored in the activity's volumeLevel field. The touch start and stop
 * callbacks do nothing.
 */
package com.welvirio.toeic.activity;

import android.media.AudioManager;
import android.widget.SeekBar;

final class DetailVolumeListener implements SeekBar.OnSeekBarChangeListener {
	final DetailWordActivity	activity;
	
	DetailVolumeListener(DetailWordActivity activity) {
		this.activity	= activity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Applies to every progress change, programmatic ones included, and records the value in
		// volumeLevel.
		activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
		activity.volumeLevel	= progress;
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {

	}
}
