/*
 * Lists AudioState.menuItems and passes the tapped row position to openMode as the mode number.
 * onCreate also resets the shared subject tree, copies the bundled database if it is missing, and
 * reads the image and audio keys from resources. On first run it also asks the launcher for a
 * home-screen shortcut. The back key shows a rating prompt while a preference flag stays set, and
 * the database helper is closed in onDestroy.
 */
package com.welvirio.toeic.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.Intent.ShortcutIconResource;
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

public class MainActivity extends Activity{
	
	Intent launchIntent;
	
	private ListView subjectList;
	/**
	 * Starts at 0 and is overwritten by every openMode call, including modes that start no task.
	 */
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
	 * MainDataLoadTask reads it.
	 */
	public final void openMode(final int mode) {
		this.mode = mode;
		switch (mode) {
		case 0:
		case 1:
			new MainDataLoadTask(this).execute();
			break;
		case 2:
			 startActivity(new Intent(this, ExcerciseActivity.class));
			
			break;
		case 3:
		case 4:
			new MainDataLoadTask(this).execute();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		PreferenceStore preferenceStore = PreferenceStore
				.getInstance(this);
		// While RateShowFlag is true (its default), back shows the rating prompt instead of
		// finishing. Both buttons of the prompt clear the flag and finish the activity.
		if(preferenceStore.getBoolean("RateShowFlag", true)){
			AlertDialog.Builder ratingDialog = new AlertDialog.Builder(this);
			ratingDialog.setTitle("Bình chọn");
			TextView txtDialog = new TextView(this);
			txtDialog.setText("Nếu bạn thấy ứng dụng này hữu ích hãy bình chọn 5 sao nhé!");
			// setHeight is in pixels, so the prompt text area is 150 px tall on every density.
			txtDialog.setHeight(150);
			txtDialog.setGravity(Gravity.CENTER);
			ratingDialog.setView(txtDialog);
			ratingDialog.setPositiveButton("Bình chọn", new MainRateMarketListener(this));
			ratingDialog.setNegativeButton("Từ chối", new MainRateLaterListener(this));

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
		// Each creation of this screen empties AudioState.subjectTree and marks it not loaded.
		// loadMenuItems then fills AudioState.menuItems, the list the adapter below is built over.
		AudioState.subjectTree.clear();
			AudioState.subjectTreeLoaded = false;
			AudioState.loadMenuItems();
			 subjectAdapter = new SubjectComponentAdapter(this, AudioState.menuItems);
			 subjectList.setAdapter(subjectAdapter);
			 this.subjectList.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(final AdapterView<?> parent, final View v, final int position,
							final long id) {
						// The row position is the mode itself: the third row, position 2, opens
						// ExcerciseActivity.
						openMode(position);
					}
				});
			 database = new DatabaseHelper(this);
			 // The keys are read only when the copy does not throw. On IOException the trace is
			 // printed, the keys are not assigned, and the rest of setup still runs.
			 try {
				database.copyDatabaseIfMissing();
					AudioState.imageKey = this.getResources().getString(R.string.imagekey);
					AudioState.audioKey = this.getResources().getString(R.string.audiokey);
			} catch (IOException e) {
				e.printStackTrace();
			}
			AdView adView = (AdView) this.findViewById(R.id.adView);
			if(adView != null){
				adView.setAdListener(new AdVisibilityListener(adView));
			}
			
			// IconCreateFlag defaults to false, so this block runs on each creation until it
			// completes once. The flag is set after the broadcasts, whatever the launcher does
			// with them.
			if(!PreferenceStore.getInstance(this).getBoolean("IconCreateFlag",false)){
				Intent shortCutIntent = new Intent(getApplicationContext(),
						MainActivity.class);
				// NEW_TASK and CLEAR_TOP make the shortcut start MainActivity in a task and close
				// any activities above an existing instance.
				shortCutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				shortCutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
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
				addIntent.putExtra("duplicate", false);
				getApplicationContext().sendBroadcast(addIntent);
				PreferenceStore.getInstance(this).putBoolean("IconCreateFlag",true);
				
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		 
		 if (database != null) {
		   database.close();
		  }
	}



}
