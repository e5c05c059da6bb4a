/*
 * Launches the training mode picked in the practice dialog. Modes 0 to 3 reload the shared
 * studyWords list from the database using selectedWordIds before starting their screen, and mode 3
 * also passes that list in the intent. Both quiz modes set WordQuizActivity's static starting
 * level before launch, and only mode 5 rebuilds studyWords, from the ticked old-vocabulary
 * entries.
 */
package com.welvirio.toeic.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.WordItem;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Starts the training screen chosen by row index; indexes 0 to 5 must follow buildPracticeOptions
 * order, any other index does nothing.
 */
final class PracticeMethodClickListener implements DialogInterface.OnClickListener {

	final PracticeButtonClickListener owner;

    PracticeMethodClickListener(PracticeButtonClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			AudioState.studyWords = null;
			// Opens the word detail screen for the selected ids.
			AudioState.studyWords = owner.activity.database.getWordsByIds(AudioState.selectedWordIds);
			Intent detailIntent = new Intent(owner.activity, DetailWordActivity.class);
			owner.activity.startActivity(detailIntent);
			break;
		case 1:
			AudioState.studyWords = null;
			AudioState.studyWords = owner.activity.database.getWordsByIds(AudioState.selectedWordIds);
			Intent listenIntent = new Intent(owner.activity, LoopListenActivity.class);
			owner.activity.startActivity(listenIntent);
			break;
		case 2:
			AudioState.studyWords = null;
			AudioState.studyWords = owner.activity.database.getWordsByIds(AudioState.selectedWordIds);
			Intent talkIntent = new Intent(owner.activity, TalkExcerciseActivity.class);
			owner.activity.startActivity(talkIntent);
			break;
		case 3:
			AudioState.studyWords = null;
			AudioState.studyWords = owner.activity.database.getWordsByIds(AudioState.selectedWordIds);
			Intent writeIntent = new Intent(owner.activity, WriteExcerciseActivity.class);
			// A new ArrayList wraps studyWords for the extra, so the intent carries a separate
			// list object.
			writeIntent.putExtra("list_word", new ArrayList<WordItem>(AudioState.studyWords));
			owner.activity.startActivity(writeIntent);
			break;
		case 4:
			// Level 1 keeps whatever studyWords is currently set; nothing is reloaded here.
			Intent quizIntent = new Intent(owner.activity, WordQuizActivity.class);
			// Static, so this level stays set for later quiz launches until another case changes
			// it.
			WordQuizActivity.defaultLevel = 1;
			owner.activity.startActivity(quizIntent);
			break;
		case 5:
			Intent maxLevelQuizIntent = new Intent(owner.activity, WordQuizActivity.class);
			AudioState.studyWords = null;
			// Built from the in-memory ticked entries instead of the database, so the quiz gets
			// the WordItem objects held in oldVocabulary itself.
			AudioState.studyWords = new ArrayList<WordItem>();
			Iterator<WordItem> iter = AudioState.oldVocabulary.iterator();
			while (iter.hasNext()) {
				WordItem wi = iter.next();
				// Unlike the id list, subject headers are excluded too; the quiz then starts at
				// maxLevel.
				if (wi.isSelected() && !wi.isDateHeader() && !wi.isSubjectHeader()) {
					AudioState.studyWords.add(wi);
				}
			}
			WordQuizActivity.defaultLevel = WordQuizActivity.maxLevel;
			owner.activity.startActivity(maxLevelQuizIntent);
			break;
		}
	}
}
