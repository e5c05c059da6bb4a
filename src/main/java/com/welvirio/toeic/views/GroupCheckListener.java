/*
 * Applies a group header's checked state to each loaded subject row whose parentId equals the
 * group's parentId, reaching the rows through the task's owning SubjectSelectView.
 */
package com.welvirio.toeic.views;

import android.widget.CompoundButton;

import com.welvirio.toeic.model.SubjectBase;

import java.util.Iterator;

final class GroupCheckListener implements CompoundButton.OnCheckedChangeListener {
	final LoadSubjectsTask owner;
	private final SubjectBase group;

	GroupCheckListener(LoadSubjectsTask task, SubjectBase subjectGroup) {
		owner = task;
		group = subjectGroup;
	}

	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		Iterator<SubjectItemView> iterator = owner.owner.objectItems.iterator();
		SubjectItemView itemView;
		while (iterator.hasNext()) {
			itemView = iterator.next();
			// Rows of other groups are left unchanged.
			if (itemView.getSubject().parentId == group.parentId)
				itemView.setChecked(isChecked);
		}
	}

}
