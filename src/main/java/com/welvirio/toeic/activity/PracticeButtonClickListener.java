/*
 * Starts practice from the old-vocabulary screen. The ids of ticked words are gathered into the
 * shared selectedWordIds list; then either a warning appears when none are ticked, or a dialog
 * offers the training modes, and PracticeMethodClickListener handles the choice using those ids.
 */
package com.welvirio.toeic.activity;

import android.app.AlertDialog;
import android.view.View;

import com.welvirio.toeic.adapter.ComponentListAdapter;
import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.WordItem;

import java.util.ArrayList;
import java.util.Iterator;

final class PracticeButtonClickListener implements View.OnClickListener {
	
	final ListOldVocabularyActivity activity;

    PracticeButtonClickListener(ListOldVocabularyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		// Get selected words
		AudioState.selectedWordIds = null;
		// A new list on each click, so ids from an earlier selection never carry over.
		AudioState.selectedWordIds = new ArrayList<Integer>();
		Iterator<WordItem> iter = AudioState.oldVocabulary.iterator();
		while (iter.hasNext()) {
			WordItem wi = iter.next();
			// Only ticked entries that are not date headers are collected, by their getWordId value.
			if (wi.isSelected() && !wi.isDateHeader()) {
				AudioState.selectedWordIds.add(wi.getWordId());
			}
		}
		
		// Nothing ticked, or only date headers ticked, shows the warning and leaves
		// selectedWordIds empty.
		if(AudioState.selectedWordIds.size()==0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("Vui lòng chọn Chủ đề hoặc Từ vựng để bắt đầu luyện tập!");
			// Null listener, so OK only closes the warning.
			builder.setPositiveButton("OK", null);
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		} else  {
			// Show training modes
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			// Row order of buildPracticeOptions must match the index cases in
			// PracticeMethodClickListener.
			ComponentListAdapter adapter = new ComponentListAdapter(activity, ListOldVocabularyActivity.buildPracticeOptions());
			builder.setTitle("Chọn phương pháp tập luyện");
			builder.setAdapter(adapter, new PracticeMethodClickListener(this));
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}
	}
}
