/*
 * Closes the loop settings panel without applying anything. A click hides the given layout and
 * shows the given button again, and leaves the repeat and delay fields and the static loop
 * settings as they were.
 */
package com.welvirio.toeic.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

final class LoopSettingCancelListener implements View.OnClickListener {
	final LoopListenActivity	activity;
	private final RelativeLayout	layout;
	private final Button			button;
	
	LoopSettingCancelListener(LoopListenActivity activity, RelativeLayout layout, Button button) {
		this.activity	= activity;
		this.layout		= layout;
		this.button		= button;
	}

	@Override
	public final void onClick(View v) {
		layout.setVisibility(View.GONE);
		button.setVisibility(View.VISIBLE);
	}
}
