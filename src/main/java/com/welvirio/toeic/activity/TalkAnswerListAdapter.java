/*
 * List adapter for the talk exercise answers, using list_textview rows. It highlights the row
 * whose text equals the English of the activity's current word and gives every other row the plain
 * background.
 */
package com.welvirio.toeic.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.welvirio.toeic.R;

import java.util.List;

final class TalkAnswerListAdapter extends ArrayAdapter {
	final TalkExcerciseActivity	activity;
	
	public TalkAnswerListAdapter(TalkExcerciseActivity activity, Context context, List objects) {
		super(context, R.layout.list_textview, objects);
		this.activity	= activity;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view	= super.getView(position, convertView, parent);
		
		String answer	= (String) this.getItem(position);
		// The background is set on both branches because a recycled row view may still carry the
		// highlight from an earlier position.
		if(answer.equals(activity.currentWord.getEnglish()))
			view.setBackgroundResource(R.drawable.background_answer_selected);
		else
			view.setBackgroundResource(R.drawable.background_list_textview);
		
		return view;
	}
}
