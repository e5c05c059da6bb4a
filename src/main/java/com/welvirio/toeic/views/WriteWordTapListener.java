/*
 * Marks a tapped tile as used on its first tap only: it gets tag "1", the selected background and
 * a place in selectedViews, and any charListener receives its text.
 */
package com.welvirio.toeic.views;

import android.view.View;
import android.widget.TextView;

import com.welvirio.toeic.R;

final class WriteWordTapListener implements View.OnClickListener {
	final WordLayoutForWriteExcercise layout;

	WriteWordTapListener(WordLayoutForWriteExcercise wordLayout) {
		layout = wordLayout;
	}

	public final void onClick(View v) {
		// getTag must return non-null here, so every tile needs a tag before it can be tapped.
		if (!v.getTag().equals("1")) {
			v.setTag("1");
			v.setBackgroundResource(R.drawable.background_char_selected);
			layout.selectedViews.add(v);
			if (layout.charListener != null) {
				layout.charListener.onWordSelected(((TextView) v).getText()
						.toString());
			}
		}
	}
}
