/*
 * Spreads the check-all box's state to every subject row and to every group header row in the main
 * layout.
 */
package com.welvirio.toeic.views;

import android.widget.CompoundButton;

import java.util.Iterator;

final class CheckAllListener implements CompoundButton.OnCheckedChangeListener {
	final SubjectSelectView owner;

	CheckAllListener(SubjectSelectView selectView) {
		owner = selectView;
	}

	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		owner.checkAll.setChecked(isChecked);
		SubjectItemView itemView;
		// objectItems is created only when LoadSubjectsTask finishes; before then this iteration
		// would fail on null.
		Iterator<SubjectItemView> iterator = owner.objectItems.iterator();
		SubjectGroupItemView groupView;
		while (iterator.hasNext()) {
			itemView = iterator.next();
			itemView.setChecked(isChecked);
		}
		// The group boxes ticked are the header rows shown in mainLayout.
		for (int i = 0; i < owner.mainLayout.getChildCount(); i++) {
			if (owner.mainLayout.getChildAt(i) instanceof SubjectGroupItemView) {
				groupView = (SubjectGroupItemView) owner.mainLayout.getChildAt(i);
				// A header whose state changes fires its own GroupCheckListener, which re-applies
				// the same state to its subject rows.
				groupView.setChecked(isChecked);
			}
		}
	}
}
