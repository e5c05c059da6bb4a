/*
 * Loads the study words for the subjects chosen in ExcerciseActivity in the background, then opens
 * the practice screen that matches the activity's selectedIndex. doInBackground replaces the
 * shared AudioState.studyWords list with each subject's words, fetched through the activity's
 * helper, in the order of items. onPostExecute runs on the UI thread, closes the progress dialog
 * and opens the screen. Before the task runs, items and selectedIndex must be set and
 * progressDialog must be showing.
 */
package com.welvirio.toeic.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.Subject;
import com.welvirio.toeic.model.WordItem;

import java.util.ArrayList;

final class LoadSubjectWordsTask extends AsyncTask<Void, Void, Void>
{
    LoadSubjectWordsTask(ExcerciseActivity excerciseActivity)
    {
        activity = excerciseActivity;
    }
    
    // Collects the words of every selected subject
    protected final Void doInBackground(Void... params)
    {
        // A fresh list is assigned before filling, so no words from an earlier load remain; a word
        // found under two subjects is added twice.
        AudioState.studyWords = new ArrayList<WordItem>();
        for (Subject subject : activity.items){
            AudioState.studyWords.addAll(activity.helper.getWordsBySubject(subject.getId()));
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void results){
    	
    	// When the dialog is no longer showing, the loaded words stay in studyWords but no screen
    	// is opened.
    	if (!activity.progressDialog.isShowing())
            return;
        
        activity.progressDialog.dismiss();
        
        
        switch (activity.selectedIndex){
	        case 1:{
	        	activity.startActivity(new Intent(activity, DetailWordActivity.class));
	        	break;
	        }
	        case 2:{
	        	activity.startActivity(new Intent(activity, LoopListenActivity.class));
	        	break;
	        }
	        case 3:{
	        	activity.startActivity(new Intent(activity, TalkExcerciseActivity.class));
	        	break;
	        }
	        // Indexes 4 and 5 both open WordQuizActivity; any other index opens nothing.
	        case 4:{
	        	activity.startActivity(new Intent(activity, WordQuizActivity.class));
	        	break;
	        }
	        case 5:{
	        	activity.startActivity(new Intent(activity, WordQuizActivity.class));
	        	break;
	        }
        }
    }

    final ExcerciseActivity activity;
}
