package com.welvirio.toeic.activity;

import android.view.View;
import android.widget.RelativeLayout;

final class LoopShowClickListener implements View.OnClickListener {
	
	final LoopListenActivity activity;
	private final RelativeLayout layout;

    LoopShowClickListener(LoopListenActivity activity, final RelativeLayout layout) {
		this.activity = activity;
        this.layout = layout;
	}
	
	@Override
	public final void onClick(View v) {
		layout.setVisibility(View.VISIBLE);
		// Both fields are reset to the repeatTimes and delaySeconds values each time the panel is
		// shown.
		activity.repeatEditText.setText(LoopListenActivity.repeatTimes+"");
		activity.delayEditText.setText(LoopListenActivity.delaySeconds+"");
	}	
}
