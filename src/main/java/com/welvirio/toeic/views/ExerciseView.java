/*
 * Base layout for one exercise screen: it inflates the shared question layout, loads the subject's
 * exercises of the given type off the UI thread, and once they arrive lets the subclass fill the
 * requirement, passage, extra and answer areas. Subclasses only supply the four show hooks, and
 * questions stays null until the load completes.
 */
package com.welvirio.toeic.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvirio.toeic.R;
import com.welvirio.toeic.model.DatabaseHelper;
import com.welvirio.toeic.model.Exercise;
import com.welvirio.toeic.model.Subject;

import java.util.ArrayList;

public abstract class ExerciseView extends RelativeLayout {

	protected TextView passageView;

	protected LinearLayout answerLayout;

	protected TextView requireView;

	protected TextView optionListView;

	protected ArrayList<Exercise> questions;

	Subject subject;

	/**
	 * Passed unchanged to getExercises, together with the subject id, to pick which exercises
	 * load.
	 */
	int type;

	DatabaseHelper repository;

	public ExerciseView(Context context, Subject subject, int type) {
		super(context);
		this.subject = subject;
		this.type = type;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.excercise_question_view, this, true);
		passageView = (TextView) findViewById(R.id.content_webview);
		requireView = (TextView) findViewById(R.id.require_textview);
		optionListView = (TextView) findViewById(R.id.list_option_textview);
		answerLayout = (LinearLayout) findViewById(R.id.answer_option_layout);

		repository = new DatabaseHelper(context);
		(new LoadQuestionsTask(this)).execute();
	}

	protected abstract void showPassage();

	protected abstract void showRequirement();
	
	protected abstract void showOptions();
	
	protected abstract void showExtra();

	/**
	 * Every child of answerLayout is cast to AnswerOptionView, so only such rows may be added
	 * there.
	 */
	public void resetAnswers() {
		int childCount = answerLayout.getChildCount();
		for (int i = 0; i < childCount; i++)
			((AnswerOptionView) answerLayout.getChildAt(i)).checkAnswer();
	}
}
