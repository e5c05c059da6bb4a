package com.welvirio.toeic.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.welvirio.toeic.R;

final class NextClickListener implements
		View.OnClickListener {

	final WriteExcerciseActivity activity;
	
	NextClickListener(WriteExcerciseActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Records the answer, then advances. At the last word it shows the completion dialog instead.
	 */
	@Override
	public final void onClick(View v) {
		// In review mode, answers are no longer recorded and the words are only browsed.
		if (!activity.reviewMode) {
			activity.answeredWords.add(activity.currentWord);
			activity.answers.add(activity.editLayout.getText());
			activity.answerLetterViews.add(activity.wordLayout.getListTextViews());
		}
		
		// In review mode this branch always runs, so the dialog never appears and a click
		// at the last word does nothing.
		if (activity.reviewMode || activity.currentIndex < activity.wordList.size() - 1) {
			if (!activity.reviewMode) {
				activity.currentIndex++;
				activity.currentWord = activity.pickNextWord();
				WriteExcerciseActivity.displayWord(activity, activity.currentWord);
			} else {
				if (activity.currentIndex < activity.wordList.size() - 1) {
					activity.currentIndex++;
					WriteExcerciseActivity.showAnsweredWord(activity);
				}
			}
		} else {
			String msg = "Bạn đã hoàn thành phần luyện tập, bấm nút Review "
					+ "để xem lại kết quả bạn đã hoàn thành.";
			// The next level opens when the score reaches at least 10% of totalScore, e.g. 20 of 200.
			// The level played stays as it was, so Review shows the words as they were played.
			if ((double) activity.score / activity.totalScore >= 0.1f) {
				int nextLevel = activity.level + 1;
				SharedPreferences prefs = activity.getSharedPreferences("level",
						Context.MODE_PRIVATE);
				int maxLevel = prefs.getInt("write_level", 1);
				// The stored write_level defaults to 1 and is only ever raised, never lowered.
				if (maxLevel < nextLevel) {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("write_level", nextLevel);
					editor.commit();
					TextView levelTextView = (TextView) activity.findViewById(R.id.level_textview);
					levelTextView.setText("Level " + nextLevel);
					msg = "Xin chúc mừng bạn vừa mở ra một level mới, bấm Review "
							+ "để xem lại kết quả bạn đã hoàn thành.";
				}
			}

			// Review restarts from the first word. Both the exit button and cancelling end the
			// activity.
			AlertDialog.Builder builder = new AlertDialog.Builder(
					activity);
			builder.setMessage(msg)
					.setPositiveButton("Review", new ReviewDialogClickListener(this))
					.setNegativeButton("Thoát", new ExitDialogClickListener(this))
					.setOnCancelListener(new ExitDialogCancelListener(this));
			builder.create().show();
		}
	}

}
