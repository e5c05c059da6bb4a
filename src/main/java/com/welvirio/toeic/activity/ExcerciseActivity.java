/*
 * Sets up the subject-selection screen for exercises. onCreate builds a DatabaseHelper, inserts a
 * SubjectSelectView into a placeholder layout, gives the start button a listener that holds this
 * activity, and attaches an ad listener when the layout has an ad. startLoading shows a progress
 * dialog and then runs LoadSubjectWordsTask with the activity. The items, selectedIndex, helper,
 * selectorView and progressDialog fields are package-visible, so those helper classes can read and
 * set them through the activity.
 */
package com.welvirio.toeic.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.welvirio.toeic.R;
import com.welvirio.toeic.model.DatabaseHelper;
import com.welvirio.toeic.model.IconText;
import com.welvirio.toeic.model.Subject;
import com.welvirio.toeic.util.AppLinks;
import com.welvirio.toeic.views.SubjectSelectView;

import java.util.ArrayList;
import java.util.List;

public class ExcerciseActivity extends FragmentActivity {
	
	private Button startButton;
	ProgressDialog progressDialog;
	SubjectSelectView selectorView;
	DatabaseHelper helper;
	
	/**
	 * Takes a View so it fits the click-handler signature. It passes this activity to
	 * AppLinks.MoreApp.
	 */
	public void MoreApp(View view) {
		AppLinks.MoreApp(this);
	}
		
	ArrayList<Subject> items;
	int selectedIndex;
	private final int optionOne = 1;
	private final int optionTwo = 2;
	private final int optionThree = 3;
	private final int optionFour = 4;
	private final int optionFive = 5;
	private int position = 0;

	// Study methods offered to the user, each with its icon
	static List createStudyOptions() {
		ArrayList infos = new ArrayList();
		infos.add(new IconText("Học lại từ", R.drawable.icon_repear_learn2));
		infos.add(new IconText("Nghe lặp", R.drawable.icon_speak2));
		infos.add(new IconText("Phát âm", R.drawable.icon_mic2));
		infos.add(new IconText("Luyện viết", R.drawable.icon_note2));
		infos.add(new IconText("Cách dùng từ", R.drawable.icon_brain_yellow));
		infos.add(new IconText("Hoàn thành câu", R.drawable.icon_brain_blue));
		infos.add(new IconText("Hoàn thành đoạn văn", R.drawable.icon_brain_red));
		infos.add(new IconText("Đọc hiểu", R.drawable.icon_brain_green));
		return infos;
	}

	// Shows a progress dialog and starts loading in the background
	static void startLoading(ExcerciseActivity activity) {
		// A new dialog is created on each call and replaces the field's reference. Storing it on
		// the activity lets code that holds the activity reach it later.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("Loading...");
		activity.progressDialog.setTitle("Please wait!");
		// Touches outside the dialog do not close it. setCancelable is not called, so the back key
		// still can.
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.show();
		// The task starts only after the dialog is on screen.
		new LoadSubjectWordsTask(activity).execute();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because Android throws if it is
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exercise_layout);
		
		
		helper = new DatabaseHelper(this);
		
		
		LinearLayout selectLayout = (LinearLayout) this.findViewById(R.id.select_subject_layout);
		// The selector is built in code and added as a child of select_subject_layout.
		selectorView = new SubjectSelectView(this);
		selectLayout.addView(selectorView);
		
		startButton = (Button) this.findViewById(R.id.start_button);
		startButton.setOnClickListener(new StartPracticeClickListener(this));
		
		// Attach the ad listener when the layout contains an ad
	    View adView = this.findViewById(R.id.adView);
	    // findViewById returns null when the layout has no adView. The cast assumes that id is an
	    // AdView whenever it is present.
	    if (adView != null) {
	      	AdView ad = (AdView) adView;
	      	ad.setAdListener(new AdVisibilityListener(ad));
	    
	    }
	}
}
