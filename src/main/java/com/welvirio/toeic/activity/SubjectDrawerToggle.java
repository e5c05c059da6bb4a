package com.welvirio.toeic.activity;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.welvirio.toeic.R;

final class SubjectDrawerToggle extends ActionBarDrawerToggle {
	
	final ListSubjectVocabularyActivity activity;

    SubjectDrawerToggle(ListSubjectVocabularyActivity activity, Activity act, DrawerLayout layout) {
        // Both accessibility descriptions use the app name.
        super(act, layout, R.drawable.ic_drawer, R.string.app_name, R.string.app_name);
		this.activity = activity;
	}
	
	/** Called when a drawer has settled in a completely closed state. */
    @Override
    public final void onDrawerClosed(View view) {
        // Closed shows title, open shows originalTitle; invalidateOptionsMenu rebuilds the menu
        // for each state.
        activity.getActionBar().setTitle(activity.title);
        activity.invalidateOptionsMenu();
    }

    /** Called when a drawer has settled in a completely open state. */
    @Override
    public final void onDrawerOpened(View drawerView) {
        activity.getActionBar().setTitle(activity.originalTitle);
        activity.invalidateOptionsMenu();
    }

}
