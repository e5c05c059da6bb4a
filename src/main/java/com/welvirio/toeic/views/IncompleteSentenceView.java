/*
 * Incomplete-sentence screen: loads exercises of type 2 for a subject and shows only the
 * instruction and one numbered answer row per exercise, with the passage and option list hidden.
 */
package com.welvirio.toeic.views;

import android.content.Context;
import android.view.View;

import com.welvirio.toeic.R;
import com.welvirio.toeic.model.Exercise;
import com.welvirio.toeic.model.Subject;

public final class IncompleteSentenceView extends ExerciseView {

	public IncompleteSentenceView(Context context, Subject subject) {
		super(context, subject, 2);
	}

	@Override
	protected final void showPassage() {
	}

	@Override
	protected final void showRequirement() {
		requireView.setText(getContext().getResources().getString(
				R.string.incomplete_sentence_require));
		optionListView.setVisibility(View.GONE);
		passageView.setVisibility(View.GONE);
	}

	@Override
	protected final void showOptions() {
		// Rows are numbered from 1, and the correct text is options[answer], so answer must be a
		// valid index into options.
		for (int i = 0; i < questions.size(); i++) {
			Exercise exercise = questions.get(i);
			AnswerOptionView optionItemView = new AnswerOptionView(
					getContext(), exercise.question, exercise.options,
					exercise.options[exercise.answer], exercise.type, i + 1);
			answerLayout.addView(optionItemView);
		}
	}

	@Override
	protected final void showExtra() {
	}
}
