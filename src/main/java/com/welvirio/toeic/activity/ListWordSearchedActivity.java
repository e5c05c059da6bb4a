/*
 * Opens a loading dialog and a DatabaseHelper, then starts WordSearchLoadTask with this activity.
 * The words it reads end up in the results field through setResults.
 */
package com.welvirio.toeic.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.welvirio.toeic.R;
import com.welvirio.toeic.model.DatabaseHelper;
import com.welvirio.toeic.model.DictionaryWord;

import java.util.ArrayList;

/**
 * Reads the looked-up words off the main thread, then adds one row per word under its date.
 */
public class ListWordSearchedActivity extends Activity{
	LinearLayout mainLayout;
	ProgressDialog loadingDialog;
	DatabaseHelper database;
	ArrayList<DictionaryWord> results;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_word_searched_activity);
		mainLayout = (LinearLayout)findViewById(R.id.main_layout);
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("Loading...");
		// Touches outside the dialog do not dismiss it, but the back key still cancels it and runs
		// WordSearchCancelListener.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnCancelListener(new WordSearchCancelListener(this));
		loadingDialog.show();
		database = new DatabaseHelper(this);
		new WordSearchLoadTask(this).execute();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}
	@Override
	public void onStop() {
		super.onStop();
	}


	/**
	 * Because it is static, it takes the target activity explicitly. It only stores the list and
	 * builds no rows.
	 */
	static void setResults(ListWordSearchedActivity activity,ArrayList<DictionaryWord> results){
		activity.results = results;
	}
	
}
