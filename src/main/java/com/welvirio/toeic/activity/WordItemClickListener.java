package com.welvirio.toeic.activity;

import android.view.View;
import android.widget.AdapterView;

final class WordItemClickListener implements AdapterView.OnItemClickListener {

	final DetailWordActivity activity;
	
	WordItemClickListener(DetailWordActivity activity) {
		this.activity = activity;
	}

	/**
	 * The list position goes straight to selectDrawerItem. The view and the id are ignored.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		DetailWordActivity.selectDrawerItem(activity, position);
	}

}
