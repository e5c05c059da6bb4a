/*
 * List item click listener bound to a ListCheckedVocabularyActivity; onItemClick has an empty
 * body, so tapping a row triggers nothing here, whatever its position or id.
 */
package com.welvirio.toeic.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class ListItemClickListener implements OnItemClickListener
{
    final ListCheckedVocabularyActivity activity;

    ListItemClickListener(ListCheckedVocabularyActivity listActivity)
    {
	activity = listActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
	    long id)
    {

    }

}
