/*
 * Reading-comprehension screen: loads exercises of type 4, shows the first exercise's HTML passage
 * as plain text with runs of blank lines collapsed, and adds one numbered answer row per exercise.
 */
package com.welvirio.toeic.views;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.welvirio.toeic.R;
import com.welvirio.toeic.model.Exercise;
import com.welvirio.toeic.model.Subject;

public final class ReadingComprehensionView extends ExerciseView {

	public ReadingComprehensionView(Context context, Subject subject) {
		super(context, subject, 4);
	}

	@Override
	protected final void showPassage() {
		// The passage comes from the first exercise only, so an empty question list makes get(0)
		// throw.
		String passage = Html.fromHtml(
				questions.get(0).content).toString()
				.trim();
		String[] content = passage.split("\n");
		StringBuffer showContent = new StringBuffer();

		// Trimming makes whitespace-only lines equal the empty string, so the blank-line check
		// below catches them.
		for (int i = 0; i < content.length; i++) {
			content[i] = content[i].trim();
		}

		// collapse runs of empty lines into a single one
		for (int i = 1; i < content.length; i++) {
			if (content[i].equals("") && content[i - 1].equals(""))
				content[i - 1] = "???";
		}

		// For lines a, "", "", b the second loop marks the first empty line, so the text shown is
		// a, one blank line, then b, each followed by a newline.
		for (int i = 0; i < content.length; i++) {
			if (content[i].equals("???"))
				continue;
			showContent.append(content[i]);
			showContent.append("\n");
		}
		passageView.setText(showContent.toString());
	}

	@Override
	protected final void showRequirement() {
		requireView.setText(getContext().getResources().getString(
				R.string.reading_comprehension_require));
		optionListView.setVisibility(View.GONE);
	}

	@Override
	protected final void showOptions() {
		for (int i = 0; i < questions.size(); i++) {
			Exercise exercise = questions.get(i);
			AnswerOptionView answerView = new AnswerOptionView(getContext(),
					exercise.question, exercise.options,
					exercise.options[exercise.answer], exercise.type, i + 1);
			answerLayout.addView(answerView);
		}
	}

	@Override
	protected final void showExtra() {
	}
}
