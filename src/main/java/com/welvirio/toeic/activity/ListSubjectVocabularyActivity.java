package com.welvirio.toeic.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.welvirio.toeic.R;
import com.welvirio.toeic.adapter.SubjectMenuAdapter;
import com.welvirio.toeic.adapter.WordListAdapter;
import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.audio.VocabCard;
import com.welvirio.toeic.model.DatabaseHelper;
import com.welvirio.toeic.model.Subject;
import com.welvirio.toeic.util.AppLinks;

import java.util.ArrayList;

/**
 * Shows every entry of AudioState.subjectTree, with a drawer that lists only the parent entries.
 * Picking a drawer entry scrolls the content list to that parent.
 */
public class ListSubjectVocabularyActivity extends Activity {

	private ArrayList subjectItems;

	// used to store app title
	CharSequence title;
	CharSequence originalTitle;
	public void MoreApp(View sender){
		AppLinks.MoreApp(this);
	}
	private DrawerLayout drawerLayout;

	private ListView slideMenuList;
	private ActionBarDrawerToggle drawerToggle;

	// slide menu items

	private SubjectMenuAdapter slideMenuAdapter;
	ListView contentList;
	private WordListAdapter contentAdapter;
	ProgressDialog progressDialog;
	DatabaseHelper database;

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggles
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_subject_layout);
		database = new DatabaseHelper(this);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		slideMenuList = (ListView) findViewById(R.id.list_slidermenu);
		contentList = (ListView) findViewById(R.id.list_content);

		slideMenuList.setOnItemClickListener(new SubjectPositionClickListener(this));

		getActionBar().setDisplayHomeAsUpEnabled(true);
		drawerToggle = new SubjectDrawerToggle(this, this, drawerLayout);
		drawerLayout.setDrawerListener(drawerToggle);

		// selectItem posts a delayed scroll that reads AudioState.parentPositions. The post runs after
		// onCreate returns, by which time the loop below has filled parentPositions.
		if (savedInstanceState == null) {
			// on first time display view for first nav item
			selectItem(0);
		}
		originalTitle = title = getTitle();
		subjectItems = new ArrayList<VocabCard>();
		// index counts every entry, parent or not, so parentPositions stores each parent's position in
		// subjectTree. For example, parents at 0 and 3 with two children between them give [0, 3].
		int index= 0;
		AudioState.parentPositions.clear();
		for(Subject subject : AudioState.subjectTree){
			if(subject.isParent()){
				subjectItems.add(new VocabCard(subject.englishText, subject.vietnameseText, subject.getIconId()));
				// parentPositions is refilled here on each creation. Drawer position i maps to
				// parentPositions.get(i) because both lists gain an item in the same step.
				AudioState.parentPositions.add(index);
			}
			index++;
		}

		contentAdapter = new WordListAdapter(this,AudioState.subjectTree);
		contentList.setAdapter(contentAdapter);
		contentList.setOnItemClickListener(new SubjectItemClickListener(this));

		slideMenuAdapter = new SubjectMenuAdapter(this,
				subjectItems);
		slideMenuList.setAdapter(slideMenuAdapter);
		AdView adView = (AdView) this.findViewById(R.id.adView);
		if(adView != null){
			adView.setAdListener(new AdVisibilityListener(adView));
		}

	}

	// loads the words of the subject at the given position into the shared word list
	void loadSubjectWords(int position) {
		int subjectId = AudioState.subjectTree.get(position).getId();
		// The detail screen reads AudioState.studyWords, so the list must hold the subject's words
		// before startActivity.
		AudioState.studyWords = new ArrayList();
		AudioState.studyWords = database.getWordsBySubject(subjectId);
	}


	/***
	 * Called when invalidateOptionsMenu() is triggered
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// if nav drawer is opened, hide the action items
		boolean drawerOpen = drawerLayout.isDrawerOpen(slideMenuList);
		menu.findItem(R.id.action_settings).setVisible(!drawerOpen);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// onCreate always creates database, so it is closed here without a null check, before
		// super.onDestroy.
		database.close();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		
		// Activate the navigation drawer toggle
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		
		switch(item.getItemId()){
		case R.id.action_settings:
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	}
	/**
	 * position is a drawer index, which matches the order of parentPositions.
	 */
	final void selectItem(int position) {
		// scroll the content list to the selected section

		// The 100 ms delay runs the scroll after the current work on the main thread.
		contentList.postDelayed(new SubjectScrollRunnable(this, position), 100);

		// close the drawer
		drawerLayout.closeDrawer(slideMenuList);
	}
	@Override
	public void setTitle(CharSequence title) {
		this.title = title;
		getActionBar().setTitle(title);
	}

}
