/*
 * Exercise screen in which each numbered blank of one passage gets its own AnswerOptionView. The
 * passage comes from the first question's content with HTML stripped. showOptions adds one row per
 * question, and resetAnswers grades each row and writes its true answer into the matching blank.
 */
package com.welvirio.toeic.views;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.welvirio.toeic.R;
import com.welvirio.toeic.model.Exercise;
import com.welvirio.toeic.model.Subject;

public final class CompleteSentenceView extends ExerciseView
{
  public CompleteSentenceView(Context context, Subject subject)
  {
    super(context, subject, 3);
  }
  

  @Override
  protected final void showExtra() {}
  

  @Override
  protected final void showPassage()
  {
    this.passageView.setText(Html.fromHtml(this.questions.get(0).content).toString().trim());
  }
  
  @Override
  protected final void showRequirement()
  {
    this.requireView.setText(getContext().getResources()
      .getString(R.string.text_complete_require));
    
    this.optionListView.setVisibility(View.GONE);
  }
  
  @Override
  protected final void showOptions() {
    for (int i = 0; i < this.questions.size(); i++) {
      Exercise exercise = this.questions.get(i);
      // The true answer is the option at exercise.answer, so answer must be a valid index into
      // options; row number i + 1 names blank __i+1__.
      this.answerLayout.addView(new AnswerOptionView(getContext(), "", exercise.options, exercise.options[exercise.answer], exercise.type, i + 1));
    }
  }
  

  @Override
  public final void resetAnswers()
  {
    String content = Html.fromHtml(this.questions.get(0).content).toString().trim();
    
    int childCount = this.answerLayout.getChildCount();
    for (int i = 0; i < childCount; i++) {
      AnswerOptionView row = (AnswerOptionView)this.answerLayout.getChildAt(i);
      // Row order must match blank numbers: child i fills __(i+1)__, e.g. child 0 replaces __1__,
      // in green when right and red when wrong.
      if (row.checkAnswer()) {
        content = content.replace("__" + (i + 1) + "__", "<font color=\"#06f73a\">" + row.getTrueAnswer() + "</font>");
      }
      else {
        content = content.replace("__" + (i + 1) + "__", "<font color=\"#ff0000\">" + row.getTrueAnswer() + "</font>");
      }
    }
    this.passageView.setText(Html.fromHtml(content));
  }
}
