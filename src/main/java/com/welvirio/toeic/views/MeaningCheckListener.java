/*
 * Keeps a meaning's selected flag in step with its checkbox by flipping the flag each time the
 * checked state changes.
 */
package com.welvirio.toeic.views;

import android.widget.CompoundButton;

import com.welvirio.toeic.audio.Option;

final class MeaningCheckListener implements CompoundButton.OnCheckedChangeListener {

	final WordView owner;
	private final Option	meaning;

	MeaningCheckListener(WordView wordView, Option meaning) {
		owner = wordView;
		this.meaning = meaning;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Flips the flag rather than copying isChecked, so the two agree only if they already
		// matched when the listener was attached.
		meaning.selected = !meaning.selected;

	}

}
