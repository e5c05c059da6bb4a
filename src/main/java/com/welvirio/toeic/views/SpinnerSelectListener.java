/*
 * Spinner selection callback held by an AnswerOptionView; both a new selection and losing the
 * selection leave the view unchanged.
 */
package com.welvirio.toeic.views;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	final AnswerOptionView owner;

	SpinnerSelectListener(AnswerOptionView optionView) {
		owner = optionView;
	}

	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
	}

	public final void onNothingSelected(AdapterView parent) {
	}
}
