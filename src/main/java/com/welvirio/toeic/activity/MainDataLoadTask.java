/*
 * Loads the data for the section picked in MainActivity.mode off the UI thread, then opens that
 * section's list screen. onPreExecute shows a progress dialog. doInBackground fills the matching
 * static AudioState field from activity.database and then closes the database. onPostExecute
 * starts the activity for that mode and dismisses the dialog. Modes 0, 1, 3 and 4 have branches.
 * Any other mode loads and opens nothing, but it still closes the database and dismisses the
 * dialog.
 */
package com.welvirio.toeic.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.welvirio.toeic.audio.AudioState;

import java.util.Calendar;

final class MainDataLoadTask extends AsyncTask {
	final MainActivity	activity;
	
	MainDataLoadTask(MainActivity activity) {
		this.activity	= activity;
	}
	@Override
	protected final Object doInBackground(Object... params) {
		// Mode 0 loads the subject tree only while AudioState.subjectTreeLoaded is false; onPostExecute sets
		// it true, so later runs skip the load.
		if(activity.mode == 0) {
			if(!AudioState.subjectTreeLoaded) {
				activity.database.loadSubjectTree();		
			}
		}
		else if(activity.mode == 1) {
			AudioState.markedWords	= null;
			AudioState.markedWords	= activity.database.getCheckedWordTree();
		}
		else if(activity.mode == 3) {
			// calculate today's day number
			Calendar calendar	= Calendar.getInstance();
			int day			= calendar.get(Calendar.DAY_OF_YEAR);
			int year		= calendar.get(Calendar.YEAR);
			// For example, day 40 of 2020 gives 365 * 2020 + 40 = 737340, and that number is
			// passed to getOldVocabulary.
			int todayNumber		= 365 * year + day;
			AudioState.oldVocabulary	= null;
			AudioState.oldVocabulary	= activity.database.getOldVocabulary(todayNumber);
		}
		else if(activity.mode == 4) {
			AudioState.notes	= null;
			AudioState.notes	= activity.database.getNotes();
		}
		// Reached for every mode, including one with no branch above.
		activity.database.close();
		return null;
	}
	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		if(activity.mode == 0) {
			// Set only here, after the background load has returned, so the skip test in
			// doInBackground applies to later runs only.
			AudioState.subjectTreeLoaded	= true;
			activity.launchIntent	= new Intent(activity, ListSubjectVocabularyActivity.class);
			activity.startActivity(activity.launchIntent);
		}
		else if(activity.mode == 1) {
			activity.launchIntent	= new Intent(activity, ListCheckedVocabularyActivity.class);
			activity.startActivity(activity.launchIntent);
		}
		else if(activity.mode == 3) {
			activity.launchIntent	= new Intent(activity, ListOldVocabularyActivity.class);
			activity.startActivity(activity.launchIntent);
		}
		else if(activity.mode == 4) {
			activity.launchIntent	= new Intent(activity, ListNoteActivity.class);
			activity.startActivity(activity.launchIntent);
		}
		// Dismisses the dialog created in onPreExecute once the next screen has been started.
		if(activity.progressDialog != null)
			activity.progressDialog.dismiss();
	}
	@Override
	protected final void onPreExecute() {
		activity.progressDialog		= ProgressDialog.show(activity, "Please wait!",	"Loading data...");
	}
}
