package com.welvirio.toeic.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.Subject;

final class SubjectItemClickListener implements AdapterView.OnItemClickListener {
	
	final ListSubjectVocabularyActivity activity;

    SubjectItemClickListener(ListSubjectVocabularyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Subject subject = AudioState.subjectTree.get(position);
		// Parent entries are ignored; others load in the background, passing the list position to
		// loadSubjectWords.
		if(!subject.isParent()) {
			SubjectLoadTask task = new SubjectLoadTask(activity);
        	task.execute(position);
    	}
	}
}
