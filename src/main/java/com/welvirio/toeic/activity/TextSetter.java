/*
 * Puts the word picked by the user into the exercise's answer field.
 */
package com.welvirio.toeic.activity;

import com.welvirio.toeic.views.WordSelectListener;

final class TextSetter implements WordSelectListener {

	final WriteExcerciseActivity activity;
	
	TextSetter(WriteExcerciseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onWordSelected(String word) {
		// This replaces the field's current text.
		activity.editLayout.setText(word);
	}
	
}
