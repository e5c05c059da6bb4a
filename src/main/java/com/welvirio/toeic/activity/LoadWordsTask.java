/*
 * Loads the words of one subject on a background thread, then appends them to the exercise and
 * moves to the next word.
 */
package com.welvirio.toeic.activity;

import android.os.AsyncTask;

import com.welvirio.toeic.model.Subject;
import com.welvirio.toeic.model.WordItem;

import java.util.List;

final class LoadWordsTask extends AsyncTask<Void, Integer, List<WordItem>> {
	
	private final Subject subject;
	
	final WriteExcerciseActivity activity;
	
	LoadWordsTask(WriteExcerciseActivity activity, Subject subject) {
		this.activity = activity;
		this.subject = subject;
	}
	
	@Override
	protected final List<WordItem> doInBackground(Void... params) {
		return activity.dbHelper.getWordsBySubject(subject.getId());
	}

	@Override
	protected final void onPostExecute(List<WordItem> result) {
		// The words are added before nextWord runs, so that call sees them.
		activity.wordList.addAll(result);
		// The loading dialog must already be showing when this runs.
		activity.loadingDialog.dismiss();
		activity.nextWord();
	}

}
