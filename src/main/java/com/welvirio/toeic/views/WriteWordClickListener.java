/*
 * Selects a letter tile in the write exercise only once: a tile tagged "1" is ignored, otherwise
 * it is tagged, highlighted, added to selectedViews, and its text is sent to charListener.
 */
package com.welvirio.toeic.views;

import android.view.View;
import android.widget.TextView;

import com.welvirio.toeic.R;

final class WriteWordClickListener implements View.OnClickListener {
	final WordLayoutForWriteExcercise layout;

	WriteWordClickListener(WordLayoutForWriteExcercise wordLayout) {
		layout = wordLayout;
	}

	public final void onClick(View v) {
		if (!v.getTag().equals("1")) {
			v.setTag("1");
			v.setBackgroundResource(R.drawable.background_char_selected);
			layout.selectedViews.add(v);
			if (layout.charListener != null) {
				layout.charListener.onWordSelected(((TextView) v).getText().toString());
			}
		}
	}
}
