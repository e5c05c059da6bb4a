/*
 * Reloads the loop screen's words when an item is selected in the adapter view, passing its
 * position to prepareWords; clearing the selection does nothing.
 */
package com.welvirio.toeic.activity;

import android.view.View;
import android.widget.AdapterView;

final class LoopItemSelectedListener implements AdapterView.OnItemSelectedListener {
	
	final LoopListenActivity activity;

    LoopItemSelectedListener(LoopListenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.prepareWords(position);
	}
	
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

}
