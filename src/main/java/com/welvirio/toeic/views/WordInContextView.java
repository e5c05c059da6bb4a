/*
 * Word-in-context exercise: the passage from the first question, with numbered blanks, plus a list
 * of every option. Each blank gets an AnswerOptionView that offers the options in one shuffled
 * order but is graded against the options' original order. resetAnswers then writes each true
 * answer into its blank in green or red.
 */
package com.welvirio.toeic.views;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.welvirio.toeic.R;
import com.welvirio.toeic.model.Exercise;
import com.welvirio.toeic.model.Subject;

import java.util.Random;

public final class WordInContextView extends ExerciseView
{
  public WordInContextView(Context context, Subject subject)
  {
    super(context, subject, 1);
  }
  

  @Override
  protected final void showPassage()
  {
    Exercise exercise = this.questions.get(0);
    // Html.fromHtml followed by toString keeps only the passage's text, dropping tags and trimming
    // outer whitespace.
    this.passageView.setText(Html.fromHtml(exercise.content).toString().trim());
  }
  

  @Override
  protected final void showRequirement()
  {
    this.requireView.setText(getContext().getResources()
      .getString(R.string.word_in_context_require));
    
    this.optionListView.setVisibility(View.VISIBLE);
    this.passageView.setVisibility(View.VISIBLE);
  }
  



  @Override
  protected final void showOptions()
  {
    Exercise exercise = this.questions.get(0);
    



    // The shuffle works on a copy, so exercise.options keeps the blank order that grades each
    // row; newOptionsCopy holds the shuffled order shown in the spinners.
    String[] oldOptionsCopy = exercise.options.clone();
    String[] newOptionsCopy = new String[exercise.options.length];
    Random random = new Random(System.currentTimeMillis());
    for (int i = 0; i < oldOptionsCopy.length; i++) {
      // Fisher-Yates step: r is drawn from i up to the last index, and the chosen option is moved
      // to slot i so it can't be drawn again. With three options, i=0 draws from 3 slots, i=1 from
      // 2, and i=2 takes the last one.
      int r = i + random.nextInt(oldOptionsCopy.length - i);
      newOptionsCopy[i] = oldOptionsCopy[r];
      String temp = oldOptionsCopy[i];
      oldOptionsCopy[i] = oldOptionsCopy[r];
      oldOptionsCopy[r] = temp;
    }
    // One row per option. Row i's true answer is exercise.options[i], the word of blank i + 1.
    for (int i = 0; i < exercise.options.length; i++) {
      this.answerLayout.addView(new AnswerOptionView(getContext(), "", newOptionsCopy, exercise.options[i], exercise.type, i + 1));
    }
  }
  


  @Override
  protected final void showExtra()
  {
    Exercise exercise = this.questions.get(0);
    String options = "";
    for (int i = 0; i < exercise.options.length; i++) {
      // Each option is followed by three spaces, e.g. {"go","went"} becomes "go   went   ".
      options = options + exercise.options[i] + "   ";
    }
    this.optionListView.setText(options);
    this.optionListView.setBackgroundResource(R.drawable.background_stroke);
  }
  




  @Override
  public final void resetAnswers()
  {
    String content = Html.fromHtml(this.questions.get(0).content).toString().trim();
    
    int childCount = this.answerLayout.getChildCount();
    for (int i = 0; i < childCount; i++) {
      AnswerOptionView row = (AnswerOptionView)this.answerLayout.getChildAt(i);
      // Child i fills __(i+1)__ with exercise.options[i], green when the row is right and red
      // otherwise; a blank with no matching row stays unchanged in content.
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
