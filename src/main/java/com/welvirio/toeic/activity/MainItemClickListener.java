/*
 * Forwards a tap on a row of the main list to MainActivity.openMode, passing the tapped row's
 * position unchanged.
 */
package com.welvirio.toeic.activity;

import android.view.View;
import android.widget.AdapterView;

final class MainItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity	activity;
	
	MainItemClickListener(MainActivity activity) {
		this.activity	= activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.openMode(position);
	}
}
