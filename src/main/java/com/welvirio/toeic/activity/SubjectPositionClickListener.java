/*
 * Forwards a click on a list row to the activity's selectItem with the row position; the view and
 * id are not used.
 */
package com.welvirio.toeic.activity;

import android.view.View;
import android.widget.AdapterView;

final class SubjectPositionClickListener implements AdapterView.OnItemClickListener {
	
	final ListSubjectVocabularyActivity activity;

    SubjectPositionClickListener(ListSubjectVocabularyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectItem(position);
    }
}
