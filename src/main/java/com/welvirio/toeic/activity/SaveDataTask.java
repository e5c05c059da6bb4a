/*
 * Saves the word screen's changes, then closes the screen.
 */
package com.welvirio.toeic.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

final class SaveDataTask extends AsyncTask<Object, Integer, Object> {
	
	final DetailWordActivity activity;
	
	SaveDataTask(DetailWordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		// The three saves run one after another on the background thread.
		DetailWordActivity.saveLearnLaterChanges(activity);
		DetailWordActivity.saveRememberNotes(activity);
		DetailWordActivity.saveAllWords(activity);
		return null;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		// The screen closes only after every save has returned, so no change is lost.
		activity.finish();
	}

	@Override
	protected final void onPreExecute() {
		// This dialog is the one that onPostExecute dismisses.
		activity.loadingDialog = ProgressDialog.show(activity, "Please wait!", "Saving data...");
	}

}
