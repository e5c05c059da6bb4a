/*
 * On click, speaks a dictionary word by passing its source language, its text and the owner view's
 * context to AudioState.
 */
package com.welvirio.toeic.views;

import android.view.View;

import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.DictionaryWord;

final class SpeakWordListener implements View.OnClickListener {

	final WordView	owner;
	/**
	 * Fixed at construction, so a later setWord installs a new listener rather than changing this
	 * one.
	 */
	private final DictionaryWord word;

	SpeakWordListener(WordView wordView, DictionaryWord word) {
		owner = wordView;
		this.word = word;
	}

	@Override
	public final void onClick(View v) {
		AudioState.playTranslatedSpeech(word.sourceLang, word.sourceWord, owner.getContext());

	}

}
