/*
 * Appends all words of one subject to the exercise's shared word list on a background thread.
 */
package com.welvirio.toeic.activity;

import android.os.AsyncTask;

import com.welvirio.toeic.model.Subject;
import com.welvirio.toeic.model.WordItem;

import java.util.List;

final class AddWordsTask extends AsyncTask<Void, Integer, Void> {

	private final Subject subject;
	
	final WriteExcerciseActivity activity;
	
	AddWordsTask(WriteExcerciseActivity activity, Subject subject) {
		this.activity = activity;
		this.subject = subject;
	}
	
    private Void loadWords() {
    	List<WordItem> words = activity.dbHelper.getWordsBySubject(subject.getId());
    	// The list is locked only while appending, so the whole batch appears at once.
    	synchronized (activity.wordList) {
        	activity.wordList.addAll(words);
		}
		return null;
	}

	@Override
	protected final Void doInBackground(Void... params) {
		return loadWords();
	}	
}
