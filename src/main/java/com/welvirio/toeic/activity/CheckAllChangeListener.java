/*
 * Toggling the check-all box ticks or unticks every entry of the shared old-vocabulary list, date
 * headers included, to match the box, then redraws the list through the activity's adapter.
 */
package com.welvirio.toeic.activity;

import android.widget.CompoundButton;

import com.welvirio.toeic.audio.AudioState;

final class CheckAllChangeListener implements CompoundButton.OnCheckedChangeListener {
	
	final ListOldVocabularyActivity activity;

    CheckAllChangeListener(ListOldVocabularyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.checkAllBox.setChecked(isChecked);
		for(int i=0; i<AudioState.oldVocabulary.size(); i++) {
			AudioState.oldVocabulary.get(i).setSelected(isChecked);
		}
		activity.vocabularyAdapter.notifyDataSetChanged();
	}
}
