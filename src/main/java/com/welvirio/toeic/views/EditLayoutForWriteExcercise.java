/*
 * Row of letter cells the user fills one at a time in a word-writing exercise. setLetterCount
 * builds the empty cells and resets position, the index of the next cell to fill. setText writes
 * at position and, once the last cell is filled, passes the whole text to the listener given to
 * setOnComplete. typeNextLetter repairs wrong cells against the target word, popping the same
 * number of tiles in a WordLayoutForWriteExcercise so the two rows stay in step, then fills the
 * next cell.
 */
package com.welvirio.toeic.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvirio.toeic.R;

public class EditLayoutForWriteExcercise extends LinearLayout {
	/**
	 * Only the text cells, in order; the one-pixel separators between them are children of the
	 * layout but are not in this array.
	 */
	private TextView[] letterViews;
	/**
	 * Index of the next empty cell, from 0 up to letterViews.length.
	 */
	private int position = 0;
	private TextSelectListener completeListener ;
	
	public EditLayoutForWriteExcercise(Context context, int letterCount) {
		super(context);
		setLetterCount(letterCount);
	}
	
	public EditLayoutForWriteExcercise(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// A default of five cells, so the view shows something when inflated from XML.
		setLetterCount(5);
	}
	/**
	 * Clears the letters typed wrongly and types the next letter of the word.
	 * @return the letter typed, or null when the word is already complete
	 */
	public final String typeNextLetter(String word, WordLayoutForWriteExcercise wordLayout) 
	{
		String letter = null;
		int i = 0;
		// Finds the first typed cell that differs from the word, lower-cased as the cells are. It
		// clears that cell and every later one, and frees the same number of selected tiles in
		// wordLayout. For example, word "happy" with cells "hax": position drops from 3 to 2.
		while (i < this.position) {
			if (!this.letterViews[i].getText().equals(("" + word.charAt(i)).toLowerCase())) {
				int count = this.position;
				for (int j = i; j < count; j++) {
					removeLastLetter();
					wordLayout.removeLastSelected();
				}
				this.position = i;
				break;
			}
			i++;
		}
		// Once the typed cells match the word, fills the next cell, and setText may then fire the
		// completion listener. The returned letter keeps the word's case, e.g. 'H' for "Happy",
		// while the cell shows 'h'.
		if (this.position < word.length()) {
			letter = "" + word.charAt(this.position);
			setText(letter.toLowerCase());
		}
		return letter;
	}
	
	/**
	 * Clears the last filled cell and steps position back; does nothing when no cell is filled.
	 */
	public final void removeLastLetter() {
		if (this.position > 0) {
			this.position -= 1;
			this.letterViews[this.position].setText("");
		}
	}
	
	/**
	 * Rebuilds the row as letterCount cells of 30 dp square joined by one-pixel blue lines;
	 * letterCount must be at least 1, since the last cell is stored at letterCount - 1.
	 */
	public final void setLetterCount(int letterCount) {
		this.position = 0;
		removeAllViews();
		this.letterViews = new TextView[letterCount];
		for (int i = 0; i < letterCount - 1; i++) {
			TextView text = new TextView(getContext());
			int cellSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0F, getResources().getDisplayMetrics());
			LayoutParams lp = new LayoutParams(cellSize, cellSize);
			text.setBackgroundColor(Color.BLACK);
			text.setTextColor(getResources().getColor(R.color.yellow2));
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
			text.setGravity(Gravity.CENTER);
			LinearLayout line = new LinearLayout(getContext());
			line.setBackgroundColor(getResources().getColor(R.color.blue));
			LayoutParams lpLine = new LayoutParams(1, LayoutParams.FILL_PARENT);
			addView(text, lp);
			addView(line, lpLine);
			this.letterViews[i] = text;
		}
		TextView text = new TextView(getContext());
		int cellSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0F, getResources().getDisplayMetrics());
		LayoutParams lp = new LayoutParams(cellSize, cellSize);
		text.setBackgroundColor(Color.BLACK);
		text.setTextColor(getResources().getColor(R.color.yellow2));
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
		text.setGravity(Gravity.CENTER);
		addView(text, lp);
		this.letterViews[(letterCount - 1)] = text;
	}
	/**
	 * Shows word in fresh display-only cells; letterViews and position are left untouched, so
	 * getText and setText still use the earlier cells. Cells past the word's end stay blank, and
	 * the last cell gets a letter only when letterCount equals the word's length.
	 */
	public final void showWord(String word, int letterCount) {
		removeAllViews();
		int cellSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0F, getResources().getDisplayMetrics());
		for (int i = 0; i < letterCount - 1; i++) {
			TextView text = new TextView(getContext());
			if (i < word.length()) {
				text.setText("" + word.charAt(i));
			}
			LayoutParams lp = new LayoutParams(cellSize, cellSize);
			text.setBackgroundColor(Color.BLACK);
			text.setTextColor(getResources().getColor(R.color.yellow));
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
			text.setGravity(Gravity.CENTER);
			text.setTag("0");
			LinearLayout line = new LinearLayout(getContext());
			line.setBackgroundColor(getResources().getColor(R.color.blue));
			LayoutParams lpLine = new LayoutParams(1, LayoutParams.FILL_PARENT);
			addView(text, lp);
			addView(line, lpLine);
		}
		TextView text = new TextView(getContext());
		if (letterCount == word.length()) {
			text.setText("" + word.charAt(letterCount - 1));
		}
		LayoutParams lp = new LayoutParams(cellSize, cellSize);
		text.setBackgroundColor(Color.BLACK);
		text.setTextColor(getResources().getColor(R.color.yellow));
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
		text.setGravity(Gravity.CENTER);
		text.setTag("0");
		addView(text, lp);
	}

	/**
	 * Joins the cells in order, with blank ones adding nothing, so a half-filled row returns only
	 * the typed letters.
	 */
	public String getText() {
		StringBuffer word = new StringBuffer();
		for (int i = 0; i < this.letterViews.length; i++) {
			word.append(this.letterViews[i].getText());
		}
		return word.toString();
	}
	
	public void setOnComplete(TextSelectListener listener) {
		this.completeListener = listener;
	}

	public void setText(String text) {
		// Writes the lower-cased text at position and advances; a call with every cell filled does
		// nothing, so the listener fires once per fill-up. With three cells, the third call fires
		// it with all three letters.
		int n = this.letterViews.length;

		if (this.position < n) {
			if (this.position < 0)
				this.position = 0;
			this.letterViews[this.position].setText(text.toLowerCase());
			this.position += 1;
			if ((this.position >= n) && (this.completeListener != null))
				this.completeListener.onTextSelected(getText());
		}
	}
}
