/*
 * Loads a subject's words in the background while a progress dialog shows: onPreExecute opens the
 * dialog, doInBackground calls loadSubjectWords with the first parameter, and onPostExecute closes
 * the dialog and opens the word detail screen.
 */
package com.welvirio.toeic.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

final class SubjectLoadTask extends AsyncTask<Integer, Integer, Void> {
	
	final ListSubjectVocabularyActivity activity;

    SubjectLoadTask(ListSubjectVocabularyActivity activity) {
		this.activity = activity;
	}
	
    @Override
    protected final Void doInBackground(Integer... params) {
    	// Runs off the UI thread, so loadSubjectWords must not touch views.
    	activity.loadSubjectWords(params[0]);
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
       super.onPostExecute(result);
       // Skips dismissing when no dialog is stored on the activity.
       if (activity.progressDialog != null) {
           activity.progressDialog.dismiss();
       }

       Intent intent = new Intent(activity, DetailWordActivity.class);
   	   activity.startActivity(intent);
    }

    @Override
    protected final void onPreExecute() {
    	// A new dialog is stored on the activity each run, so onPostExecute dismisses the one
    	// shown for this task.
    	activity.progressDialog = new ProgressDialog(activity);
    	activity.progressDialog.setTitle("Please wait!");
    	activity.progressDialog.setMessage("Loading data...");
    	activity.progressDialog.show();
    }
}
