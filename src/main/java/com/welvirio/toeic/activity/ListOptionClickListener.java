package com.welvirio.toeic.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.WordItem;

import java.util.ArrayList;

final class ListOptionClickListener implements DialogInterface.OnClickListener{
	
	ListOptionClickListener(ListCheckedVocabularyActivity act){
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any row other than 0 to 3 does nothing.
		switch (which) {
	    case 0:{
	    	AudioState.selectedWordIds = null;
			AudioState.selectedWordIds = new ArrayList<Integer>();
			// Ids of selected words that are not subject headers; the words are then reloaded through
			// helper by id.
			for (WordItem w : AudioState.markedWords){
				if (w.isSelected() && !w.isSubjectHeader())
					AudioState.selectedWordIds.add(w.getWordId());
			}
			AudioState.studyWords = null;
			AudioState.studyWords = activity.helper.getWordsByIds(AudioState.selectedWordIds);
	    	Intent intent = new Intent(activity, DetailWordActivity.class);
	    	activity.startActivity(intent);
	        break;
	    }
	    case 1:{
	    	Intent intent = new Intent(activity, LoopListenActivity.class);
	        AudioState.studyWords = null;
	        AudioState.studyWords = new ArrayList<WordItem>();
	        // Unlike rows 0 and 3, items come straight from markedWords, and date headers are
	        // also left out.
	        for (WordItem w : AudioState.markedWords){
				if (w.isSelected() && !w.isDateHeader() && !w.isSubjectHeader())
					AudioState.studyWords.add(w);
			}
	        
	    	activity.startActivity(intent);
	        break;
	    }
	    case 2:{
	        // Starts with whatever studyWords already holds; nothing is rebuilt here.
	        Intent intent = new Intent(activity, TalkExcerciseActivity.class);
	        activity.startActivity(intent);
	        break;
	    }
	    case 3:{
	    	AudioState.selectedWordIds = null;
			AudioState.selectedWordIds = new ArrayList<Integer>();
			for (WordItem w : AudioState.markedWords){
				if (w.isSelected() && !w.isSubjectHeader())
					AudioState.selectedWordIds.add(w.getWordId());
			}
			AudioState.studyWords = null;
			AudioState.studyWords = activity.helper.getWordsByIds(AudioState.selectedWordIds);
	    	Intent intent = new Intent(activity, WriteExcerciseActivity.class);
			// The extra carries a copy, so later changes to studyWords do not affect it.
			intent.putExtra("list_word", new ArrayList<WordItem>(AudioState.studyWords));
    		activity.startActivity(intent);
	        break;
	    }
	}
	}
	
	final ListCheckedVocabularyActivity activity;

}
