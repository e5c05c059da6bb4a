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
		// position indexes trainingList directly, so adapter rows must follow that list's order.
		WordItem selectedWord = AudioState.trainingList.get(position);
		// Reviewed entries open nothing; otherwise only this word is loaded into answerList for
		// the detail screen.
		if(!selectedWord.isDateHeader()) {
			AudioState.answerList = null;
			ArrayList<Integer> answerIdList = new ArrayList<Integer>();
			answerIdList.add(selectedWord.getWordId());
			AudioState.answerList = activity.database.getWordsByIds(answerIdList);
			Intent intent = new Intent(activity, DetailWordActivity.class);
			activity.startActivity(intent);
		}
	}
}
