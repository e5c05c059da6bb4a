package com.welvirio.toeic.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.welvirio.toeic.R;
import com.welvirio.toeic.model.DatabaseHelper;
import com.welvirio.toeic.model.WordItem;
import com.welvirio.toeic.views.SearchWordWidget;
import com.welvirio.toeic.views.WordView;

import java.util.ArrayList;

/**
 * Runs the search for SearchWordWidget.seachKey off the main thread, then adds one WordView per
 * result.
 */
public class ListWordSearchedActivity extends Activity{
	LinearLayout mainLayout;
	ProgressDialog loadingDialog;
	DatabaseHelper database;
	ArrayList results;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_word_searched_activity);
		mainLayout = (LinearLayout)findViewById(R.id.main_layout);
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("Loading...");
		loadingDialog.setCanceledOnTouchOutside(false);
		// Cancelling the loading dialog closes the screen. Touches outside it do not cancel it.
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface arg0) {
				finish();
			}
		});
		loadingDialog.show();
		database = new DatabaseHelper(this);
		new AsyncTask<Void, Void, Void>() {


			@Override
			protected Void doInBackground(final Void... params) {
				
				// Runs on a background thread and only stores the results. All views are built in
				// onPostExecute on the main thread.
				setResults(ListWordSearchedActivity.this,database.searchWordsByKey(SearchWordWidget.seachKey));
				
				return null;
			}

			@Override
			protected void onPostExecute(final Void result) {

				int index=0;
				while(index<ListWordSearchedActivity.this.results.size()){
					WordItem wordItem = (WordItem)ListWordSearchedActivity.this.results.get(index);
					WordView wordView = new WordView(ListWordSearchedActivity.this);

					// Non-parent results get the plain background and no ad layout. Parent results
					// keep the item background.
					if(!wordItem.isParent()){
						wordView.getFirstLayout().setBackgroundColor(getResources().getColor(R.color.activity_background));
						wordView.getAdsLayout().setVisibility(View.GONE);
					} else{
						wordView.getFirstLayout().setBackgroundColor(getResources().getColor(R.color.item_background_normal));
					}
					wordView.fillView(ListWordSearchedActivity.this.results.get(index), true);
					mainLayout.addView(wordView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

					index++;
				}
				// The dialog is dismissed only after every result view has been added.
				loadingDialog.dismiss();
			}

		}.execute();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}
	@Override
	public void onStop() {
		super.onStop();
	}


	static void setResults(ListWordSearchedActivity listwordsearchedactivity,ArrayList results){
		listwordsearchedactivity.results = results;
	}
	
}
