package com.welvirio.toeic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.WordItem;

import java.util.ArrayList;

final class OldVocabItemClickListener implements AdapterView.OnItemClickListener {
	
	final ListOldVocabularyActivity activity;
	
    OldVocabItemClickListener(ListOldVocabularyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// position indexes oldVocabulary directly, so adapter rows must follow that list's order.
		WordItem selectedWord = AudioState.oldVocabulary.get(position);
		// Date headers open nothing; otherwise only this word is loaded into studyWords for
		// the detail screen.
		if(!selectedWord.isDateHeader()) {
			AudioState.studyWords = null;
			ArrayList<Integer> wordIds = new ArrayList<Integer>();
			wordIds.add(selectedWord.getWordId());
			AudioState.studyWords = activity.database.getWordsByIds(wordIds);
			Intent intent = new Intent(activity, DetailWordActivity.class);
			activity.startActivity(intent);
		}
	}
}
