/*
 * One numbered answer row for an exercise: the public constructor inflates the layout, then the
 * type picks a drop-down of choices (type 1) or four tappable rows (types 2 to 4) and fills them.
 * checkAnswer later grades the stored trueAnswer against the spinner's pick or against
 * selectedAnswer and marks the result on screen. getTrueAnswer lets a parent view write that
 * answer back into its own text. The click and selection listeners are each given this view
 * itself.
 */
package com.welvirio.toeic.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvirio.toeic.R;

import java.util.ArrayList;

public final class AnswerOptionView extends LinearLayout
{
  /**
   * The four rows, A to D in order; checkAnswer finds rows by their text, not by index.
   */
  TextView[] answerViews;
  /**
   * Empty until a row choice is recorded; for types 2 to 4 checkAnswer treats the empty string as
   * no answer.
   */
  String selectedAnswer;
  private Spinner choiceSpinner;
  private RelativeLayout optionLayout;
  private TextView questionView;
  private String trueAnswer;
  private int type;
  private String question;
  private String[] choices;
  private int number;
  private int selectedIndex;
  private final int typeOne;
  private final int typeTwo;
  private final int typeThree;
  private final int typeFour;
  
  /**
   * Builds and wires the child views only; the public constructor calls it first so every view
   * exists before the type fills them.
   */
  private AnswerOptionView(Context context)
  {
    super(context);
    this.selectedIndex = -1;
    
    this.selectedAnswer = "";
    
    this.typeOne = 1;
    this.typeTwo = 2;
    this.typeThree = 3;
    this.typeFour = 4;
    
    LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.answer_option_view, this, true);
    

    this.questionView = ((TextView)findViewById(R.id.question_textview));
    this.choiceSpinner = ((Spinner)findViewById(R.id.spinner));
    this.choiceSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));
    this.answerViews = new TextView[4];
    this.answerViews[0] = ((TextView)findViewById(R.id.a_answer_textview));
    this.answerViews[1] = ((TextView)findViewById(R.id.b_answer_textview));
    this.answerViews[2] = ((TextView)findViewById(R.id.c_answer_textview));
    this.answerViews[3] = ((TextView)findViewById(R.id.d_answer_textview));
    this.optionLayout = ((RelativeLayout)findViewById(R.id.answer_option_layout));
    for (int i = 0; i < 4; i++) {
      this.answerViews[i].setOnClickListener(new AnswerChoiceClickListener(this));
    }
    
  }
  
  /**
   * Types 2 to 4 read choices[0] to choices[3], so choices needs at least four entries; a type
   * outside 1 to 4 fills nothing and leaves the layout's default visibility.
   */
  public AnswerOptionView(Context context, String question, String[] choices, String trueAnswer, int type, int number)
  {
    this(context);
    

    this.question = question;
    this.choices = choices;
    this.trueAnswer = trueAnswer;
    this.type = type;
    this.number = number;
    
    switch (type) {
    case 1: 
      this.choiceSpinner.setVisibility(View.VISIBLE);
      this.optionLayout.setVisibility(View.GONE);
      ArrayList<String> items = new ArrayList<String>();
      // Prompt item at position 0; while it stays selected, checkAnswer compares this text with
      // trueAnswer, so the row is graded wrong.
      items.add("Click to select!");
      for (int i = 0; i < choices.length; i++)
        items.add(choices[i]);
      ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), 
        R.layout.spinner_textview, items);
      adapter.setDropDownViewResource(R.layout.list_textview);
      this.choiceSpinner.setAdapter(adapter);
      this.questionView.setText(number + ". ");
      break;
    case 2: 
      this.choiceSpinner.setVisibility(View.GONE);
      this.optionLayout.setVisibility(View.VISIBLE);
      this.questionView.setText(number + ". " + question);
      for (int i = 0; i < 4; i++)
        this.answerViews[i].setText(choices[i]);
      break;
    
    case 3: 
      this.choiceSpinner.setVisibility(View.GONE);
      this.optionLayout.setVisibility(View.VISIBLE);
      for (int i = 0; i < 4; i++)
        this.answerViews[i].setText(choices[i]);
      this.questionView.setText(number + ". ");
      break;
    case 4: 
      this.choiceSpinner.setVisibility(View.GONE);
      this.optionLayout.setVisibility(View.VISIBLE);
      this.questionView.setText(number + ". " + question);
      for (int i = 0; i < 4; i++)
        this.answerViews[i].setText(choices[i]);
    }
  }
  
  /**
   * Returns whether the answer is right and marks the row as a side effect: a tick or cross button
   * for type 1, row backgrounds for the other types.
   */
  public final boolean checkAnswer()
  {
    if (this.type == 1)
    {
      this.selectedAnswer = ((String)this.choiceSpinner.getSelectedItem());
      ImageButton picAnswerView; if (this.selectedAnswer.equals(this.trueAnswer))
      {
        picAnswerView = (ImageButton)findViewById(R.id.check_button);
        picAnswerView.setBackgroundResource(R.drawable.icon_tick);
        picAnswerView.setVisibility(View.VISIBLE);
        return true;
      }
      


      picAnswerView = (ImageButton)findViewById(R.id.check_button);
      picAnswerView.setBackgroundResource(R.drawable.icon_delete);
      picAnswerView.setVisibility(View.VISIBLE);
      return false;
    }
    
    if (this.selectedAnswer.equals(this.trueAnswer)) {
      for (int j = 0; j < 4; j++) {
        if (this.answerViews[j].getText().toString().equals(this.trueAnswer)) {
          this.answerViews[j].setBackgroundResource(R.drawable.background_answer_true);
          break;
        }
      }
      return true;
    }
    // A wrong pick: the true row gets the true background and the picked row the false one; rows
    // are found by text, so with duplicate texts every match is marked.
    if (!this.selectedAnswer.equals("")) {
      for (int j = 0; j < 4; j++) {
        if (this.answerViews[j].getText().toString().equals(this.trueAnswer)) {
          this.answerViews[j].setBackgroundResource(R.drawable.background_answer_true);
        } else if (this.answerViews[j].getText().toString().equals(this.selectedAnswer)) {
          this.answerViews[j].setBackgroundResource(R.drawable.background_answer_false);
        }
      }
      return false;
    }
    
    // Nothing picked: only the correct row is marked, and it gets the false background.
    for (int j = 0; j < 4; j++) {
      if (this.answerViews[j].getText().toString().equals(this.trueAnswer)) {
        this.answerViews[j].setBackgroundResource(R.drawable.background_answer_false);
      }
    }
    return false;
  }
  
  public final String getTrueAnswer()
  {
    return this.trueAnswer;
  }
}
