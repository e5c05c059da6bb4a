/*
 * Applies a check-all toggle: it copies the new state onto the activity's checkAllBox, sets the
 * selected flag of every word in AudioState.markedWords, then has the activity's adapter redraw.
 */
package com.welvirio.toeic.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.welvirio.toeic.audio.AudioState;

final class CheckAllListener implements OnCheckedChangeListener
{
    final ListCheckedVocabularyActivity activity;

    CheckAllListener(ListCheckedVocabularyActivity listActivity)
    {
	activity = listActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
	    boolean isChecked)
    {
	activity.checkAllBox.setChecked(isChecked);
	for (int i = 0; i < AudioState.markedWords.size(); i++)
	    AudioState.markedWords.get(i).setSelected(isChecked);

	// Only the word objects changed above, so the list rows keep the old selection until the
	// adapter is told to refresh.
	activity.adapter.notifyDataSetChanged();

    }

}
