package com.welvirio.toeic.views;

import android.widget.CompoundButton;

import com.welvirio.toeic.model.SubjectBase;

import java.util.Iterator;

/**
 * Applies the check-all state to every subject row. It expects loading to have finished so
 * objectItems exists.
 */
final class CheckAllListener implements CompoundButton.OnCheckedChangeListener {
	final SubjectSelectView owner;

	CheckAllListener(SubjectSelectView selectView) {
		owner = selectView;
	}

	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// The box already holds isChecked, so this does not fire the listener again.
		owner.checkAll.setChecked(isChecked);
		SubjectItemView itemView;
		Iterator<SubjectItemView> iterator = owner.objectItems.iterator();
		SubjectGroupItemView groupView;
		while (iterator.hasNext()) {
			itemView = iterator.next();
			itemView.setChecked(isChecked);
		}
		Iterator<SubjectBase> groupIterator = owner.groups.iterator();
		SubjectBase group;
		while (groupIterator.hasNext()) {
			group = groupIterator.next();
			groupView = new SubjectGroupItemView(owner.getContext(), group);
			groupView.setChecked(isChecked);
		}
	}
}
