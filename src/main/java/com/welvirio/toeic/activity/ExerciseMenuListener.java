/*
 * Starts the exercise chosen from a menu, using the study words held in AudioState.
 */
package com.welvirio.toeic.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.Subject;
import com.welvirio.toeic.model.WordItem;

import java.util.ArrayList;

final class ExerciseMenuListener implements DialogInterface.OnClickListener {

	final DetailWordActivity activity;

	ExerciseMenuListener(DetailWordActivity activity) {
		this.activity = activity;
	}
	
	// Subject lists hold one entry per run of consecutive words with the same subjectId
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = null;
		ArrayList<Subject> subjects = null;
		
		// Values of which outside 0 to 6 start nothing.
		switch (which) {
		case 0:
			intent = new Intent(activity,
					LoopListenActivity.class);
			activity.startActivity(intent);
			break;
		case 1:
			intent = new Intent(activity,
					TalkExcerciseActivity.class);
			activity.startActivity(intent);
			break;
		case 2:
			intent = new Intent(activity,
					WriteExcerciseActivity.class);
			// Copied into an ArrayList so the words can go into the intent as one serializable
			// extra under list_word.
			ArrayList<WordItem> wordList = new ArrayList<WordItem>(
					AudioState.studyWords);
			intent.putExtra("list_word", wordList);
			activity.startActivity(intent);
			break;
		case 3:
			// The mode goes into a static field, not the intent, so it is set before
			// startActivity.
			ExcerciseWithSubjectActivity.currentMode = 1;
			intent = new Intent(activity,
					ExcerciseWithSubjectActivity.class);
			subjects = new ArrayList<Subject>();
			// get(0) requires studyWords to hold at least one word.
			subjects.add(new Subject(AudioState.studyWords.get(0).getSubjectId()));
			for (WordItem word : AudioState.studyWords) {
				// Each word is compared only with the last subject added, so subject ids 2,2,5,2 give
				// subjects 2,5,2. The first word just matches the seed.
				if (word.getSubjectId() != subjects.get(subjects.size() - 1)
						.getId()) {
					subjects.add(new Subject(word.getSubjectId()));
				}
			}
			intent.putExtra("list_subject", subjects);
			activity.startActivity(intent);
			break;
		case 4:
			// Cases 4 to 6 build the same subject runs as case 3 and differ only in the mode, here
			// 2.
			ExcerciseWithSubjectActivity.currentMode = 2;
			intent = new Intent(activity,
					ExcerciseWithSubjectActivity.class);
			subjects = new ArrayList<Subject>();
			subjects.add(new Subject(AudioState.studyWords.get(0).getSubjectId()));
			for (WordItem word : AudioState.studyWords) {
				if (word.getSubjectId() != subjects.get(subjects.size() - 1)
						.getId()) {
					subjects.add(new Subject(word.getSubjectId()));
				}
			}
			intent.putExtra("list_subject", subjects);
			activity.startActivity(intent);
			break;
		case 5:
			// Mode 3 is stored here.
			ExcerciseWithSubjectActivity.currentMode = 3;
			intent = new Intent(activity,
					ExcerciseWithSubjectActivity.class);
			subjects = new ArrayList<Subject>();
			subjects.add(new Subject(AudioState.studyWords.get(0).getSubjectId()));
			for (WordItem word : AudioState.studyWords) {
				if (word.getSubjectId() != subjects.get(subjects.size() - 1)
						.getId()) {
					subjects.add(new Subject(word.getSubjectId()));
				}
			}
			intent.putExtra("list_subject", subjects);
			activity.startActivity(intent);
			break;
		case 6:
			// Mode 4 is stored here.
			ExcerciseWithSubjectActivity.currentMode = 4;
			intent = new Intent(activity,
					ExcerciseWithSubjectActivity.class);
			subjects = new ArrayList<Subject>();
			subjects.add(new Subject(AudioState.studyWords.get(0).getSubjectId()));
			for (WordItem word : AudioState.studyWords) {
				if (word.getSubjectId() != subjects.get(subjects.size() - 1)
						.getId()) {
					subjects.add(new Subject(word.getSubjectId()));
				}
			}
			intent.putExtra("list_subject", subjects);
			activity.startActivity(intent);
			break;
		}
	}

}
