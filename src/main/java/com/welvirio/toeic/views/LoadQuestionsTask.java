/*
 * Fetches an ExerciseView's exercises by subject id and type off the UI thread, then on the UI
 * thread calls its show hooks: requirement, passage, extra, options.
 */
package com.welvirio.toeic.views;

import android.os.AsyncTask;

final class LoadQuestionsTask extends AsyncTask<Void, Object, Void> {
	final ExerciseView owner;

	LoadQuestionsTask(ExerciseView exerciseView) {
		super();
		owner = exerciseView;
	}

	protected final Void doInBackground(Void... params) {
		owner.questions = this.owner.repository.getExercises(
				owner.subject.getId(), owner.type);
		return null;
	}

	protected final void onPostExecute(Void result) {
		owner.showRequirement();
		owner.showPassage();
		owner.showExtra();
		owner.showOptions();
	}
}
