/*
 * Walks through a list of Subject objects passed in the intent, showing one exercise view at a
 * time. The view type is chosen by the static currentMode. onSubmitClick resets answers and
 * advances the index, then reveals the next layout. onNextClick then builds the view for the new
 * index. The add button opens a note dialog, and the dictionary button opens
 * DictionaryDialogActivity.
 */
package com.welvirio.toeic.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.welvirio.toeic.R;
import com.welvirio.toeic.model.DatabaseHelper;
import com.welvirio.toeic.model.Subject;
import com.welvirio.toeic.views.CompleteSentenceView;
import com.welvirio.toeic.views.ExerciseView;
import com.welvirio.toeic.views.IncompleteSentenceView;
import com.welvirio.toeic.views.ReadingComprehensionView;
import com.welvirio.toeic.views.WordInContextView;

import java.util.ArrayList;

public class ExcerciseWithSubjectActivity extends Activity implements OnClickListener {
	// 1: word in context, 2: incomplete sentence, 3: complete sentence, 4: reading comprehension
	public static int currentMode = 1;
	
	/**
	 * Position in subjects of the item being shown or about to be loaded.
	 */
	private int index = 0;
	private ExerciseView currentView;
	private Button submitButton;
	private ProgressDialog progressDialog;
	private RelativeLayout nextLayout;
	private LinearLayout mainLayout;
	private ArrayList subjects;
	DatabaseHelper helper;
	
	private Button addButton;
	private Button dictionaryButton;
	EditText noteInput;
	
	
	protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		requestWindowFeature(Window.FEATURE_NO_TITLE);
 		setContentView(R.layout.excercise_with_object_activity);
 		
 		mainLayout = (LinearLayout) this.findViewById(R.id.main_layout);
 		submitButton = (Button) this.findViewById(R.id.submit_button);
 		// Precondition: the launching intent must have extras holding a serializable ArrayList of
 		// Subject under "list_subject".
 		subjects = (ArrayList) this.getIntent().getExtras().getSerializable("list_subject");
 		
 		addButton = (Button) this.findViewById(R.id.add_button);
 		dictionaryButton = (Button) this.findViewById(R.id.dic_button);
		addButton.setOnClickListener(this);
		dictionaryButton.setOnClickListener(this);
		helper = new DatabaseHelper(this);
		
		nextLayout = (RelativeLayout) this.findViewById(R.id.rl_next_button);	
		
		loadCurrentItem();
		
		// Attach the ad listener when the layout contains an ad
	    View adView = this.findViewById(R.id.adView);
	    if (adView != null) {
	      	AdView ad = (AdView) adView;
	      	ad.setAdListener(new AdVisibilityListener(ad));
	    }
	}

	/**
	 * Relies on onSubmitClick having already moved index forward. It then hides the view that was
	 * clicked.
	 */
	public void onNextClick(View v){
		this.loadCurrentItem();
		v.setVisibility(View.GONE);
	}
	
	public void onSubmitClick(View v){
		// Answers are reset on every submit, before the index is checked.
		currentView.resetAnswers();
		// With 3 subjects, submit moves index 0→1 and then 1→2. At index 2 the index stays put and
		// the next layout is hidden.
		if(index < subjects.size() - 1){
			this.index++;
			
			this.nextLayout.setVisibility(View.VISIBLE);
		}else{
			nextLayout.setVisibility(View.GONE);
		}
		
		
	}
	
	private void loadCurrentItem(){
		// Clears the previous exercise view so only the new one is in mainLayout.
		mainLayout.removeAllViews();
		// The dialog is shown and dismissed within this same synchronous call on the UI thread.
		progressDialog = ProgressDialog.show(this, "Please wait!", "Loading data...");
		switch (currentMode) {
		case 1:
			currentView = new WordInContextView(this, (Subject) subjects.get(index));
			mainLayout.addView(currentView, 0);
			break;
		case 2:
			currentView = new IncompleteSentenceView(this, (Subject) subjects.get(index));
			mainLayout.addView(currentView, 0);
			break;
		case 3:
	 		currentView = new CompleteSentenceView(this, (Subject) subjects.get(index));
	 		mainLayout.addView(currentView, 0);
	 		break;
		case 4:
	 		currentView = new ReadingComprehensionView(this, (Subject) subjects.get(index));
	 		mainLayout.addView(currentView, 0);
	 		break;
		}
		// On the last subject the next layout is hidden, since there is nothing to advance to.
		if(index == subjects.size() - 1){
			this.nextLayout.setVisibility(View.GONE);
		}
		
		if(progressDialog != null) progressDialog.dismiss();
	}
	
	public void onClick(View v){
		 switch (v.getId()){
		 case R.id.dic_button:
			 startActivity(new Intent(this, DictionaryDialogActivity.class));
			 break;
		 case R.id.add_button:
			 // The EditText is kept in the noteInput field so AddWordClickListener, which gets
			 // this activity, can read the typed note.
			 AlertDialog.Builder builder = new AlertDialog.Builder(ExcerciseWithSubjectActivity.this);
			 builder.setTitle("Thêm Note");
			 noteInput = new EditText(this);
			 builder.setView(noteInput);		
			 builder.setPositiveButton("Ok", new AddWordClickListener(this));
			 builder.setNegativeButton("Cancel", new ShowSoftKeyboardClickListener(this));
			 builder.show();
			 break;
		 }
	}
}
