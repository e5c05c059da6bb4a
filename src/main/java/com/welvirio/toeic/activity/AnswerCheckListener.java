package com.welvirio.toeic.activity;

import android.view.View;

import com.welvirio.toeic.R;
import com.welvirio.toeic.model.Subject;
import com.welvirio.toeic.views.TextSelectListener;

final class AnswerCheckListener implements TextSelectListener {

	final WriteExcerciseActivity activity;
	
	AnswerCheckListener(WriteExcerciseActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Every selection shows the check button. It gets a tick icon if the text matches the current
	 * word's English text and a cross otherwise.
	 */
	@Override
	public final void onTextSelected(String text) {
		activity.checkButton.setVisibility(View.VISIBLE);
		if (text.equals(activity.currentWord.getEnglish())) {
			// At the third-from-last word, subjectIndex advances and the next subject in
			// subjectList is loaded while any remain.
			if(activity.currentIndex == activity.wordList.size() - 3)
			{
				activity.subjectIndex++;
				if(activity.subjectList != null)
				{
					if(activity.subjectIndex < activity.subjectList.size())
					{
						Subject subject = activity.subjectList.get(activity.subjectIndex);
						activity.loadSubject(subject);
					}
				}

			}
			
			// The word's score is reduced in proportion to the hints used
			double lostScores = ((double)activity.hintCount 
					/ activity.currentWord.getEnglish().length()) 
					* (activity.wordScore * 100.0 / activity.totalScore);
			
			// Example: wordScore 10, totalScore 200, 2 hints on a 4-letter word gives base 5.0
			// and lost 2.5, so 2 is added after truncation.
			double wordScores = (double)activity.wordScore * 100.0 / activity.totalScore - lostScores;
			// Clamped to zero, because hints beyond the word's length would otherwise make the
			// score negative.
			if (wordScores < 0.0)
			wordScores = 0.0;
			
			activity.score += (int) wordScores;
			activity.scoreTextView.setText(activity.score + "");
			WriteExcerciseActivity.setAnswered(activity);
			
			activity.checkButton.setBackgroundResource(R.drawable.icon_tick);
		} else {
			activity.checkButton.setBackgroundResource(R.drawable.icon_delete);
		}
	}

}
