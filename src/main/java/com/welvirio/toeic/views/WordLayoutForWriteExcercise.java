/*
 * Row of shuffled letter tiles for a word-writing exercise. setWord gives each letter one tile in
 * random order, shown upper-case, and tags each tile "0" while it is free. selectLetter marks the
 * first free tile with a given letter as taken ("1") and pushes it on selectedViews, and
 * removeLastSelected pops the most recent one back to free. setListTextViews lays out an existing
 * set of tiles again.
 */
package com.welvirio.toeic.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvirio.toeic.R;

import java.util.ArrayList;
import java.util.Random;

public class WordLayoutForWriteExcercise extends LinearLayout 
{
	/**
	 * Stack of taken tiles with the newest last, so undo runs in reverse order of selection.
	 */
	ArrayList<View> selectedViews ;
	WordSelectListener charListener;
	private TextView[] letterViews;
	
	public WordLayoutForWriteExcercise(Context context) {
		super(context);
		
		selectedViews = new ArrayList<View>();
	}
	
	public WordLayoutForWriteExcercise(Context context, AttributeSet attrs) {
		super(context, attrs);
		selectedViews = new ArrayList<View>();
		
		// A sample word, so the view has tiles when inflated from XML.
		setWord("happy");
	}
	
	public final void removeLastSelected() {
		if (selectedViews.size() == 0) return;
		selectedViews.get(selectedViews.size() - 1).setBackgroundResource(
				R.drawable.background_list_textview2);
		selectedViews.get(selectedViews.size() - 1).setTag("0");
		selectedViews.remove(selectedViews.size() - 1);
	}
	
	public final void setWord(String word) {
		removeAllViews();
		int letterCount = word.length();

		this.letterViews = new TextView[letterCount];
		// Tiles are 30 dp but shrink to fit the screen: the width minus 2 tiles and 2 × 20 dp,
		// divided by the letter count. On a 720 px screen at 2× density, 5 letters give
		// (720-120-80)/5 = 104, so 60 stays, while 12 letters give 43. The context must be an
		// Activity for this cast.
		int tileSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0F, getResources().getDisplayMetrics());
		int maxTileSize = (((Activity)this.getContext()).getWindowManager().getDefaultDisplay().getWidth() - 2 * tileSize - 2 * ((int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0F, getResources().getDisplayMetrics()))) / letterCount;

		if (maxTileSize < tileSize)
			tileSize = maxTileSize;
		int i = 0;
		while (i < letterCount - 1) {
			TextView text = new TextView(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tileSize, tileSize);
			text.setBackgroundResource(R.drawable.background_list_textview2);
			text.setTextColor(getResources().getColor(R.color.red));
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0F);
			text.setGravity(Gravity.CENTER);
			text.setTag("0");
			LinearLayout line = new LinearLayout(getContext());
			line.setBackgroundColor(getResources().getColor(R.color.blue));
			LinearLayout.LayoutParams lpLine = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
			addView(text, lp);
			addView(line, lpLine);
			this.letterViews[i] = text;
			text.setOnClickListener(new WriteWordClickListener(this));
			i++;
		}
		TextView text = new TextView(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tileSize, tileSize);
		text.setBackgroundResource(R.drawable.background_list_textview2);
		text.setTextColor(getResources().getColor(R.color.red));
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0F);
		text.setGravity(Gravity.CENTER);
		text.setTag("0");
		// The last tile gets a different click listener from the others.
		text.setOnClickListener(new WriteWordTapListener(this));
		addView(text, lp);
		this.letterViews[(letterCount - 1)] = text;

		// Shuffles from the end: picks pos among the first n letters, shows that letter on tile
		// n-1, then swaps it to n-1 so it is not picked again; each letter of word lands on
		// exactly one tile.
		char[] letters = word.toCharArray();
		Random random = new Random(System.currentTimeMillis());
		int n = letterCount;
		while (n > 0) {
			int pos = random.nextInt(n);
			this.letterViews[(n - 1)].setText(("" + letters[pos]).toUpperCase());
			char temp = letters[(n - 1)];
			letters[(n - 1)] = letters[pos];
			letters[pos] = temp;
			Log.d("DICH", new String(letters));
			n--;
		}
	}

	/**
	 * Matches against the upper-case tile text and skips taken tiles, so a repeated letter takes
	 * the next free copy; with no free match nothing changes.
	 */
	public final void selectLetter(String letter) {
		for (int i = 0; i < letterViews.length; i++)
			if ((letterViews[i].getText().equals(letter.toUpperCase())) && !letterViews[i].getTag().equals("1")) {
				letterViews[i].setTag("1");
				letterViews[i].setBackgroundResource(R.drawable.background_char_selected);
				selectedViews.add(letterViews[i]);
				break;
			}
	}

	public TextView[] getListTextViews() {
		return this.letterViews;
	}

	/**
	 * Re-adds the given tiles with fresh separators and the same fit rule as setWord; the array
	 * must hold at least one tile.
	 */
	public void setListTextViews(TextView[] listText) {
		this.letterViews = listText;
		removeAllViews();
		int tileSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0F, getResources().getDisplayMetrics());
		int maxTileSize = (((Activity)this.getContext()).getWindowManager().getDefaultDisplay().getWidth() - 2 * tileSize - 2 * ((int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0F, getResources().getDisplayMetrics()))) / this.letterViews.length;

		if (maxTileSize < tileSize)
			tileSize = maxTileSize;
		for (int i = 0; i < this.letterViews.length - 1; i++) {
			TextView text = this.letterViews[i];
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tileSize, tileSize);
			LinearLayout line = new LinearLayout(getContext());
			line.setBackgroundColor(getResources().getColor(R.color.blue));
			LinearLayout.LayoutParams lpLine = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
			addView(text, lp);
			addView(line, lpLine);
		}
		addView(this.letterViews[(this.letterViews.length - 1)], new LinearLayout.LayoutParams(tileSize, tileSize));
	}
	public void setOnCharSelected(WordSelectListener listener) {
		this.charListener = listener;
	}
}
