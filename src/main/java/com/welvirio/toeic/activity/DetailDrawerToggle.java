/*
 * Sets the action bar title to match the navigation drawer's state in DetailWordActivity.
 */
package com.welvirio.toeic.activity;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.welvirio.toeic.R;

final class DetailDrawerToggle extends ActionBarDrawerToggle {

	final DetailWordActivity activity;
	
	DetailDrawerToggle(DetailWordActivity activity, Activity mActivity, DrawerLayout drawerLayout) {
		super(mActivity, drawerLayout,
        		R.drawable.ic_drawer, R.string.app_name, R.string.app_name);
		this.activity = activity;
	}
	
	@Override
	public final void onDrawerClosed(View view) {
		// Closing restores the title of the current page.
		activity.getSupportActionBar().setTitle(activity.currentTitle);
		// Both handlers rebuild the options menu so it matches whether the drawer is open.
		activity.invalidateOptionsMenu();
	 }
	 
	@Override
	public final void onDrawerOpened(View drawerView) {
		activity.getSupportActionBar().setTitle(activity.defaultTitle);
		activity.invalidateOptionsMenu();
	 }
	
}
