/*
 * Header row for one subject group: shows the group's English and Vietnamese texts, the English
 * one in a font loaded from the app's assets, beside a checkbox. Checking it from code or by hand
 * goes through the same checkbox, so a listener set with setOnCheckedChangeListener fires whenever
 * the state changes.
 */
package com.welvirio.toeic.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvirio.toeic.R;
import com.welvirio.toeic.model.SubjectBase;

public final class SubjectGroupItemView extends RelativeLayout {

	private TextView englishText;
	
	private TextView vietnameseText;
	
	private CheckBox checkBox;
	
	private SubjectBase group;

	private Typeface typeface;
	
	/**
	 * Only the public constructor calls this one, so the views and the font are ready before any
	 * texts are set.
	 */
	private SubjectGroupItemView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.listchecked_subject_item, this, true);
		typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Vogueeb.ttf");
		checkBox = (CheckBox) findViewById(R.id.cbAllSubject);
		englishText = (TextView) findViewById(R.id.tvEnTextCheckedSubject);
		englishText.setTypeface(typeface);
		vietnameseText = (TextView) findViewById(R.id.tvVnTextCheckedSubject);
	}
	
	public SubjectGroupItemView(Context context, SubjectBase group) {
		this(context);
		typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Vogueeb.ttf");
		this.group = group;
		englishText.setText(group.englishText);
		englishText = (TextView) findViewById(R.id.tvEnTextCheckedSubject);
		englishText.setTypeface(typeface);
		vietnameseText.setText(group.vietnameseText);
	}
	
	public final void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}
	
	/**
	 * LoadSubjectsTask passes a GroupCheckListener here so the header controls its group's subject
	 * rows.
	 */
	public final void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		checkBox.setOnCheckedChangeListener(listener);
	}
}
