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
	 * Last date header written; starting empty means the first word always gets a header.
	 */
	String lastDate = "";

    WordSearchLoadTask(ListWordSearchedActivity activity) {
		this.activity = activity;
	}
	
    @Override
    protected final Void doInBackground(Object... params) {
    	// The database read runs off the UI thread; views are built only in onPostExecute.
    	ListWordSearchedActivity.setResults(activity, activity.database.getDictionaryWords());
        return null;
    }
    
    @Override 
    protected final void onPostExecute(Void v) {
    	activity.loadingDialog.dismiss();
    	
    	if(activity.results.size()>0) {
    		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    		for(DictionaryWord dw : activity.results) {
    			Calendar definedDate = Calendar.getInstance();
    			definedDate.setTimeInMillis(dw.date);    				
    			// Words are grouped by day: a header is added only when this day differs from the
    			// previous word's, so one header per day needs results ordered by date.
    			String todayContent = new SimpleDateFormat("dd/MM/yyyy").format(definedDate.getTime());
    			
    			if(!lastDate.equals(todayContent)) {
    				View dateView = inflater.inflate(R.layout.item_date, null);
    				dateView.findViewById(R.id.linearLayout2).setVisibility(View.GONE);
    				((TextView) dateView.findViewById(R.id.tvDate)).setText(todayContent);
    				activity.mainLayout.addView(dateView);
    				
    				LinearLayout blackLayout = new LinearLayout(activity);
    				// A 1-pixel white separator line.
    				blackLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    				blackLayout.setBackgroundColor(Color.WHITE);
    				activity.mainLayout.addView(blackLayout);
    				lastDate = todayContent;    				
    			}    			
    			
    			WordView wordView = new WordView(activity, dw); 
				activity.mainLayout.addView(wordView);	
				
				LinearLayout blackLayout = new LinearLayout(activity);
		        blackLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
		        blackLayout.setBackgroundColor(Color.WHITE);
		        activity.mainLayout.addView(blackLayout);		        
		        lastDate = todayContent;		        		      
		       
    		}
    	} else {
    		// No results: the list is hidden and the warning text shown instead.
    		activity.mainLayout.setVisibility(View.GONE);
    		TextView warnningView = (TextView) activity.findViewById(R.id.warnning_textview);
    		warnningView.setVisibility(View.VISIBLE);
    	}
    }    
}
