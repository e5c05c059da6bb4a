/*
 * View click listener that forwards any click to startStudy() on the given
 * ListCheckedVocabularyActivity, whatever view was clicked.
 */
package com.welvirio.toeic.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class ListButtonClickListener implements OnClickListener
{
    final ListCheckedVocabularyActivity activity;

    ListButtonClickListener(ListCheckedVocabularyActivity listActivity)
    {
	activity = listActivity;
    }

    @Override
    public final void onClick(View v)
    {
	activity.startStudy();

    }

}
