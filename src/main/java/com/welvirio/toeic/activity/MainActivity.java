package com.welvirio.toeic.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Intent.ShortcutIconResource;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.welvirio.toeic.R;
import com.welvirio.toeic.adapter.SubjectComponentAdapter;
import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.DatabaseHelper;
import com.welvirio.toeic.util.AppLinks;
import com.welvirio.toeic.util.PreferenceStore;

import java.io.IOException;

/**
 * Home menu. A row's position is passed to openMode as the mode.
 */
public class MainActivity extends Activity{
	
	Intent launchIntent;
	
	private ListView subjectList;
	int mode = 0;
	ProgressDialog progressDialog;
	DatabaseHelper database;
	private SubjectComponentAdapter subjectAdapter;
	
	public void MoreApp(View sender){
		AppLinks.MoreApp(this);
	}
	
	/**
	 * Modes 0, 1, 3 and 4 load words in the background and then open the card list. Mode 2 opens
	 * the exercise screen, and other values do nothing. The mode is kept in a field because
	 * LoadWordsTask reads it.
	 */
	public final void openMode(final int mode) {
		this.mode = mode;
		switch (mode) {
		case 0:
		case 1:
			new LoadWordsTask().execute();
			break;
		case 2:
			 startActivity(new Intent(this, ExcerciseActivity.class));
			
			break;
		case 3:
		case 4:
			new LoadWordsTask().execute();
			break;
		}
	}

	// loads the word list for the current mode, then opens the card list
	private class LoadWordsTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(final Void... params) {
			// Modes 3 and 4 pass (true, false) and (false, true). Every other mode, 0 and 1
			// included, uses (false, false) and so loads the same words.
			switch (mode) {
			case 3:
				AudioState.reviewList = database.getWordsByIds(AudioState.sortVocabularyLevel(
						AudioState.getListVocabularyIndex(true, false)));
				break;
			case 4:
				AudioState.reviewList = database.getWordsByIds(AudioState.sortVocabularyLevel(
						AudioState.getListVocabularyIndex(false, true)));
				break;
			default:
				AudioState.reviewList = database.getWordsByIds(AudioState.sortVocabularyLevel(
						AudioState.getListVocabularyIndex(false, false)));
				break;
			}
			return null;
		}

		@Override
		protected void onPostExecute(final Void result) {
			
			// Runs on the main thread once reviewList has been assigned.
			Intent advertiseIntent = new Intent(MainActivity.this,
	    				SubjectListVocaCardActivity.class);
			 startActivity(advertiseIntent);
		}

	}

	@Override
	public void onBackPressed() {
		PreferenceStore preferenceStore = PreferenceStore
				.getInstance(this);
		// While RateShowFlag is true (its default), back shows the rating prompt instead of
		// finishing. From the prompt, only the decline button finishes the activity.
		if(preferenceStore.getBoolean("RateShowFlag", true)){
			AlertDialog.Builder ratingDialog = new AlertDialog.Builder(this);
			ratingDialog.setTitle("Bình chọn");
			TextView txtDialog = new TextView(this);
			txtDialog.setText("Nếu bạn thấy ứng dụng này hữu ích hãy bình chọn 5 sao nhé!");
			txtDialog.setHeight(150);
			txtDialog.setGravity(Gravity.CENTER);
			ratingDialog.setView(txtDialog);
			ratingDialog.setPositiveButton("Bình chọn", new DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface dialog, final int arg) {
					// The market: URI opens the store page for this package. The activity stays
					// open behind it.
					Intent ratingIntent = new Intent(Intent.ACTION_VIEW);
					ratingIntent
					.setData(Uri
							.parse("market://details?id=" + getPackageName()));
					MainActivity.this.startActivity(ratingIntent);
				}
			});
			ratingDialog.setNegativeButton("Từ chối", new DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface dialog, final int arg) {
					finish();
				}
			});

			ratingDialog.show();
		} else{
			finish();
		}
		
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_layout);
        this.subjectList = (ListView)findViewById(R.id.lvlistSubject);
		// The shared list is cleared and the menu items are reloaded on every creation.
		AudioState.reviewList.clear();
			AudioState.loading = false;
			AudioState.loadMenuItems();
			 subjectAdapter = new SubjectComponentAdapter(this, AudioState.menuItems);
			 subjectList.setAdapter(subjectAdapter);
			 this.subjectList.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(final AdapterView<?> parent, final View v, final int position,
							final long id) {
						openMode(position);
					}
				});
			 database = new DatabaseHelper(this);
			 try {
				// Both keys are read only if copyDatabaseIfMissing does not throw. On IOException
				// they keep their previous values.
				database.copyDatabaseIfMissing();
					AudioState.currentWord = this.getResources().getString(R.string.imagekey);
					AudioState.lastWord = this.getResources().getString(R.string.audiokey);
			} catch (IOException e) {
				e.printStackTrace();
			}
			View adView = this.findViewById(R.id.adView);
			if(adView != null){
				((AdView)adView).setAdListener(new BannerAdListener());
			}
			
			// The shortcut broadcasts are sent once. IconCreateFlag is then stored, so later
			// launches skip this block.
			if(!PreferenceStore.getInstance(this).getBoolean("IconCreateFlag",false)){
				Intent shortCutIntent = new Intent(getApplicationContext(),
						MainActivity.class);
				shortCutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				shortCutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
				// This broadcast carries no shortcut extras.
				Intent removeIntent = new Intent();
				removeIntent
				        .setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
				getApplicationContext().sendBroadcast(removeIntent);
				
				Intent addIntent = new Intent();
				addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortCutIntent);
				addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,this.getResources().getString(R.string.app_name));
				Parcelable icon = ShortcutIconResource.fromContext(
				        getApplicationContext(), R.drawable.icon_app);
				addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
				addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
				// duplicate=false asks the launcher not to add a second copy of the shortcut.
				addIntent.putExtra("duplicate", false);
				getApplicationContext().sendBroadcast(addIntent);
				PreferenceStore.getInstance(this).putBoolean("IconCreateFlag",true);
				
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		 
		 // database is set in onCreate. The null check also covers a destroy that comes before it
		 // is created.
		 if (database != null) {
		   database.close();
		  }
	}



}
