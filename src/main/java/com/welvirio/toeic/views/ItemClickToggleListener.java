/*
 * Lets a tap anywhere on a subject row flip that row's checkbox, so the whole row acts as the
 * toggle.
 */
package com.welvirio.toeic.views;

import android.view.View;

final class ItemClickToggleListener implements View.OnClickListener {
	final SubjectItemView owner;

	ItemClickToggleListener(SubjectItemView itemView) {
		owner = itemView;
	}

	public final void onClick(View v) {
		if (owner.checkBox.isChecked())
			owner.checkBox.setChecked(false);
		else
			owner.checkBox.setChecked(true);
	}
}
