package com.welvirio.toeic.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A full-width line of 1 px between the rows of the subject picker.
 */
public final class DividerView extends View {

	public DividerView(Context context) {
		super(context);
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
		setBackgroundColor(Color.LTGRAY);
	}
}
