/*
 * Shows or hides the owner's meanings list on each click.
 */
package com.welvirio.toeic.views;

import android.view.View;

final class MeaningsToggleListener implements View.OnClickListener {

	final WordView	owner;

	MeaningsToggleListener(WordView wordView) {
		owner = wordView;
	}

	@Override
	public final void onClick(View v) {
		// isShown is also false when an ancestor is hidden, so in that case the click makes the
		// list VISIBLE.
		boolean shown = owner.meaningsLayout.isShown();
		if (shown) {
			owner.meaningsLayout.setVisibility(View.GONE);
		} else {
			owner.meaningsLayout.setVisibility(View.VISIBLE);
		}

	}

}
