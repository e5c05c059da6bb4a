/*
 * Loads the subject groups and each group's subjects off the UI thread, then builds
 * SubjectSelectView's list on the UI thread and dismisses its loading dialog. Each group becomes a
 * header row wired to a GroupCheckListener, followed by its subject rows, with a divider after
 * every row.
 */
package com.welvirio.toeic.views;

import android.os.AsyncTask;

import com.welvirio.toeic.model.Subject;
import com.welvirio.toeic.model.SubjectBase;

import java.util.ArrayList;
import java.util.Iterator;

final class LoadSubjectsTask extends AsyncTask<Void, Object, Void> {
	final SubjectSelectView owner;

	LoadSubjectsTask(SubjectSelectView selectView) {
		super();
		owner = selectView;
	}

	protected final Void doInBackground(Void... params) {
		owner.groups = owner.repository.getParentSubjects();
		for (int i = 0; i < owner.groups.size(); i++) {
			// Subjects of all groups go into one flat list, and onPostExecute splits them again by
			// parentId.
			owner.subjects.addAll(owner.repository.getSubjectsOfParent(owner.groups.get(i).parentId));
		}
		return null;
	}

	protected final void onPostExecute(Void result) {
		owner.objectItems = new ArrayList<SubjectItemView>();
		Iterator<SubjectBase> groupIterator = owner.groups.iterator();
		SubjectBase group;
		SubjectGroupItemView groupItemView;
		Subject subject;
		SubjectItemView objectItemView;
		DividerView dividerView;
		while (groupIterator.hasNext()) {// group
			group = groupIterator.next();
			groupItemView = new SubjectGroupItemView(owner.getContext(), group);

			groupItemView.setOnCheckedChangeListener(new GroupCheckListener(this, group));

			owner.mainLayout.addView(groupItemView);
			dividerView = new DividerView(owner.getContext());
			owner.mainLayout.addView(dividerView);
			// For groups A and B with one subject each, the rows read A, divider, a1, divider, B,
			// divider, b1, divider.
			for (int i = 0; i < owner.subjects.size(); i++) {
				subject = owner.subjects.get(i);
				if (subject.parentId == group.parentId) {
					objectItemView = new SubjectItemView(owner.getContext(), subject);
					owner.objectItems.add(objectItemView);
					owner.mainLayout.addView(objectItemView);
					dividerView = new DividerView(owner.getContext());
					owner.mainLayout.addView(dividerView);
				}
			}
		}

		owner.loadingDialog.dismiss();
	}
}
