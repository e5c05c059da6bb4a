/*
 * Screen for choosing subjects: it shows a loading dialog, starts LoadSubjectsTask to fill the
 * groups, subjects and rows, and later reports which subject rows are checked. Cancelling the
 * dialog finishes the activity, and the check-all box spreads its state to every row.
 */
package com.welvirio.toeic.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvirio.toeic.R;
import com.welvirio.toeic.model.DatabaseHelper;
import com.welvirio.toeic.model.Subject;
import com.welvirio.toeic.model.SubjectBase;

import java.util.ArrayList;

public final class SubjectSelectView extends RelativeLayout {

	LinearLayout mainLayout;

	CheckBox checkAll;

	ArrayList<SubjectBase> groups;

	ArrayList<SubjectItemView> objectItems;

	ArrayList<Subject> subjects;

	ProgressDialog loadingDialog;

	DatabaseHelper repository;

	private Typeface typeface;
	
	public SubjectSelectView(Context context) {
		super(context, null);
		groups = new ArrayList<SubjectBase>();
		// subjects must exist before the task starts, because the background load appends to it.
		subjects = new ArrayList<Subject>();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.select_subject_view, this, true);
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);
		checkAll = (CheckBox) findViewById(R.id.cbCheckAll);
		checkAll.setOnCheckedChangeListener(new CheckAllListener(this));
		// The dialog is created before the task starts because onPostExecute dismisses it.
		loadingDialog = new ProgressDialog(getContext());
		loadingDialog.setMessage("Loading...");
		loadingDialog.setTitle("Please wait!");
		// A touch outside does not cancel the dialog; cancelling it any other way finishes the
		// activity through CancelFinishListener.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnCancelListener(new CancelFinishListener(this));
		loadingDialog.show();
		repository = new DatabaseHelper(getContext());

		(new LoadSubjectsTask(this)).execute();
		typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Vogueeb.ttf");
	}

	public final ArrayList<Subject> getListSelectedSubject() {
		ArrayList<Subject> selectedSubjects = new ArrayList<Subject>();
		// objectItems is null until loading finishes, so calling this earlier fails.
		for (SubjectItemView itemView : objectItems) {
			if (itemView.checkBox.isChecked())
				selectedSubjects.add(itemView.getSubject());
		}
		return selectedSubjects;
	}

}
