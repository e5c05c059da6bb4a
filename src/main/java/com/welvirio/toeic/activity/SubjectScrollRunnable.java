package com.welvirio.toeic.activity;

import com.welvirio.toeic.audio.AudioState;

final class SubjectScrollRunnable implements Runnable {
	
	private final int position;
	final ListSubjectVocabularyActivity activity;

    SubjectScrollRunnable(ListSubjectVocabularyActivity activity, final int position) {
		this.activity = activity;
        this.position = position;
	}
	
	@Override
	public final void run() {
		// parentPositions maps a position to the row index the content list scrolls to.
		activity.contentList.setSelection(AudioState.parentPositions.get(position));
	}
}
