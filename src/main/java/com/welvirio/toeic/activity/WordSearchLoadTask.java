/*
 * Loads dictionary words in the background and builds the search results screen from them.
 * doInBackground stores the database result on the activity through setResults; onPostExecute, on
 * the UI thread, dismisses the loading dialog and adds one row per word to mainLayout, with a date
 * heading whenever the date changes, or shows the warning text when there are no results.
 */
package com.welvirio.toeic.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.welvirio.toeic.R;
import com.welvirio.toeic.model.DictionaryWord;
import com.welvirio.toeic.views.WordView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class WordSearchLoadTask extends AsyncTask<Object, Object, Void> {
	
	final ListWordSearchedActivity activity;
	/**
	 * Date text of the heading most recently added, compared with each word's date to decide
	 * whether a new heading is needed.
	 */
	String lastDate = "";

    WordSearchLoadTask(ListWordSearchedActivity activity) {
		this.activity = activity;
	}
	
    @Override
    protected final Void doInBackground(Object... params) {
    	ListWordSearchedActivity.setResults(activity, activity.database.getDictionaryWords());
        return null;
    }
    
    @Override 
    protected final void onPostExecute(Void result) {
    	activity.loadingDialog.dismiss();
    	
    	if(activity.results.size()>0) {
    		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    		for(DictionaryWord word : activity.results) {
    			Calendar date = Calendar.getInstance();
    			date.setTimeInMillis(word.date);    				
    			// The stored millisecond time is formatted as dd/MM/yyyy in the default time zone;
    			// only consecutive words with the same date share a heading, so results need to
    			// come ordered by date.
    			String dateText = new SimpleDateFormat("dd/MM/yyyy").format(date.getTime());
    			
    			if(!lastDate.equals(dateText)) {
    				View dateView = inflater.inflate(R.layout.item_date, null);
    				// Hides the item's linearLayout2 part, leaving the date text.
    				dateView.findViewById(R.id.linearLayout2).setVisibility(View.GONE);
    				((TextView) dateView.findViewById(R.id.tvDate)).setText(dateText);
    				activity.mainLayout.addView(dateView);
    				
    				LinearLayout separator = new LinearLayout(activity);
    				// A 1-pixel-high white line separates the heading from the words below.
    				separator.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    				separator.setBackgroundColor(Color.WHITE);
    				activity.mainLayout.addView(separator);
    				lastDate = dateText;    				
    			}    			
    			
    			WordView wordView = new WordView(activity, word); 
				activity.mainLayout.addView(wordView);	
				
				// Each word row is followed by its own 1-pixel white separator line.
				LinearLayout separator = new LinearLayout(activity);
		        separator.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
		        separator.setBackgroundColor(Color.WHITE);
		        activity.mainLayout.addView(separator);		        
		        lastDate = dateText;		        		      
		       
    		}
    	} else {
    		// With no results the list is hidden and the warning text is shown in its place.
    		activity.mainLayout.setVisibility(View.GONE);
    		TextView warningView = (TextView) activity.findViewById(R.id.warnning_textview);
    		warningView.setVisibility(View.VISIBLE);
    	}
    }    
}
