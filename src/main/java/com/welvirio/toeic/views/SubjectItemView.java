/*
 * Checkable row for one subject, showing its English and Vietnamese texts and an image from the
 * app's assets. A tap anywhere on the row flips the checkbox, and SubjectSelectView reads that
 * checkbox directly to gather the chosen subjects.
 */
package com.welvirio.toeic.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvirio.toeic.R;
import com.welvirio.toeic.audio.AssetNameBuilder;
import com.welvirio.toeic.model.Subject;

import java.io.IOException;
import java.io.InputStream;

public final class SubjectItemView extends RelativeLayout {

	/**
	 * Package-private so ItemClickToggleListener and SubjectSelectView can read and set it
	 * directly.
	 */
	CheckBox checkBox;
	
	private Subject subject;
	
	private TextView englishText;
	
	private TextView vietnameseText;
	
	private ImageView picture;
	
	private SubjectItemView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.listchecked_object_item, this, true);
		checkBox = (CheckBox) findViewById(R.id.cbObject);
		picture = (ImageView) findViewById(R.id.ivImageObject);
		englishText = (TextView) findViewById(R.id.tvEnTextObject);
		vietnameseText = (TextView) findViewById(R.id.tvVnTextObject);
		// Installed in the shared constructor, so every row built through the public one toggles
		// on tap.
		setOnClickListener(new ItemClickToggleListener(this));
	}
	
	public SubjectItemView(Context context, Subject subject) {
		this(context);
		
		this.subject = subject;
		englishText.setText(subject.englishText);
		vietnameseText.setText(subject.vietnameseText);
		// The image is named by the subject's sort order. If it cannot be opened, the row shows its
		// texts without it.
		try {
			AssetNameBuilder builder = new AssetNameBuilder();
			InputStream image = context.getAssets().open("image/" + builder.buildImageName(subject.getIconId()) + ".jpg");
			picture.setImageDrawable(Drawable.createFromStream(image, null));
			// The stream is closed only after the drawable has been decoded from it.
			image.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public final Subject getSubject() {
		return subject;
	}
	
	public final void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}
}
