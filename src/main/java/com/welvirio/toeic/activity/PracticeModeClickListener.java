/*
 * Handles a choice in the practice-mode list dialog built by StartPracticeClickListener, reaching
 * the ExcerciseActivity through that listener. The dialog row which is stored as selectedIndex =
 * which + 1. Rows 0 to 2 go through ExcerciseActivity.startLoading, row 3 opens
 * WriteExcerciseActivity, and rows 4 to 7 set the static ExcerciseWithSubjectActivity.currentMode
 * to 1 to 4 before opening that activity. Every branch that opens a screen directly passes the
 * selected subjects under the extra "list_subject".
 */
package com.welvirio.toeic.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class PracticeModeClickListener implements DialogInterface.OnClickListener{
	
	PracticeModeClickListener(StartPracticeClickListener startListener){
		listener = startListener;
	}

	public final void onClick(DialogInterface dialogInterface, int which){
        
    	// The index is stored before any branch runs, so later steps can read it; for example, the
    	// third row (which = 2) gives 3, which LoadSubjectWordsTask turns into
    	// TalkExcerciseActivity.
    	listener.activity.selectedIndex = which + 1;
    	
    	if (listener.activity.selectedIndex == 1){
    		ExcerciseActivity.startLoading(listener.activity);
    	}else{
    		if (listener.activity.selectedIndex == 2){
    			ExcerciseActivity.startLoading(listener.activity);
    		}else{
	    		if (listener.activity.selectedIndex == 3){
	    			ExcerciseActivity.startLoading(listener.activity);
	    		}else{
		    		if (listener.activity.selectedIndex == 4){
		    			Intent intent = new Intent(listener.activity, WriteExcerciseActivity.class);
		    			intent.putExtra("list_subject", listener.activity.items);
		    			listener.activity.startActivity(intent);
		    		}else{
			    		if (listener.activity.selectedIndex == 5){
			    			// currentMode is static, so it is set before startActivity and stays
			    			// set after this screen is left.
			    			ExcerciseWithSubjectActivity.currentMode = 1;
			    			Intent intent = new Intent(listener.activity, ExcerciseWithSubjectActivity.class);
			    			intent.putExtra("list_subject", listener.activity.items);
			    			listener.activity.startActivity(intent);
			    		}else{
				    		if (listener.activity.selectedIndex == 6){
				    			ExcerciseWithSubjectActivity.currentMode = 2;
				    			Intent intent = new Intent(listener.activity, ExcerciseWithSubjectActivity.class);
				    			intent.putExtra("list_subject", listener.activity.items);
				    			listener.activity.startActivity(intent);
				    		}else{
					    		if (listener.activity.selectedIndex == 7){
					    			ExcerciseWithSubjectActivity.currentMode = 3;
					    			Intent intent = new Intent(listener.activity, ExcerciseWithSubjectActivity.class);
					    			intent.putExtra("list_subject", listener.activity.items);
					    			listener.activity.startActivity(intent);
					    		}else{
						    		// A which above 7 matches no branch, and nothing happens.
						    		if (listener.activity.selectedIndex == 8){
						    			ExcerciseWithSubjectActivity.currentMode = 4;
						    			Intent intent = new Intent(listener.activity, ExcerciseWithSubjectActivity.class);
						    			intent.putExtra("list_subject", listener.activity.items);
						    			listener.activity.startActivity(intent);
						    		}
					    		}
				    		}
			    		}
		    		}
	    		}
    		}
    	}
    }
	
	final StartPracticeClickListener listener;
}
