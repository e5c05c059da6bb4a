/*
 * Marks one tapped answer of an AnswerOptionView as chosen and records its text as that view's
 * selectedAnswer.
 */
package com.welvirio.toeic.views;

import android.view.View;
import android.widget.TextView;

import com.welvirio.toeic.R;

final class AnswerChoiceClickListener implements View.OnClickListener {
	final AnswerOptionView owner;

	AnswerChoiceClickListener(AnswerOptionView optionView) {
		owner = optionView;
	}

	public final void onClick(View view) {
		// Resetting all four first leaves only the tapped answer highlighted.
		for (int i = 0; i < 4; i++) {
			owner.answerViews[i].setBackgroundResource(R.drawable.background_answer_start);
		}
		view.setBackgroundResource(R.drawable.background_answer_selected);
		owner.selectedAnswer = ((TextView) view).getText().toString();
	}
}
