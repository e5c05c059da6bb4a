package com.welvirio.toeic.activity;

import android.content.DialogInterface;

import com.welvirio.toeic.adapter.DateChecklistAdapter;
import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.WordItem;

import java.util.Calendar;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	
	final DeleteButtonClickListener owner;

    DeleteConfirmListener(DeleteButtonClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//Delete confirmation
		boolean deleted = false;
		// Same selection rule as practice: ticked and not a date header, removed by getWordId value.
		for (WordItem word : AudioState.oldVocabulary) {
			if (word.isSelected() && !word.isDateHeader()) {
				owner.activity.database.deleteOldVocabulary(word.getWordId());
				deleted = true;
			}
		}
		
		if(deleted) {
			Calendar today = Calendar.getInstance();
			// Day key for getOldVocabulary: day of year plus year times 365, e.g. day 10 of year Y
			// gives Y*365+10.
			int todayInt = today.get(Calendar.DAY_OF_YEAR) + (today.get(Calendar.YEAR) * 365);
			AudioState.oldVocabulary = null;
			AudioState.oldVocabulary = owner.activity.database.getOldVocabulary(todayInt);
			// A new adapter is needed because oldVocabulary now refers to a different list.
			owner.activity.vocabularyAdapter = new DateChecklistAdapter(owner.activity, AudioState.oldVocabulary);
			owner.activity.vocabularyAdapter.setCheckListener(owner.activity);
	    	owner.activity.vocabularyList.setAdapter(owner.activity.vocabularyAdapter);
	    	owner.activity.vocabularyAdapter.notifyDataSetChanged();
		}
	}
}
