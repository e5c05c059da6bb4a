/*
 * Applies the loop settings typed into the activity's repeat and delay fields to the static
 * LoopListenActivity.repeatTimes and delaySeconds. It then clears both fields, hides the settings
 * layout and shows the button again.
 */
package com.welvirio.toeic.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

final class LoopSettingConfirmListener implements View.OnClickListener {
	final LoopListenActivity	activity;
	private final RelativeLayout	layout;
	private final Button			button;
	
	LoopSettingConfirmListener(LoopListenActivity activity, RelativeLayout layout, Button button) {
		this.activity	= activity;
		this.layout		= layout;
		this.button		= button;
	}

	@Override
	public final void onClick(View v) {
		try {
			int repeat						= Integer.parseInt(activity.repeatEditText.getText().toString());
			// Both are parsed before either is set, so a failure changes neither.
			LoopListenActivity.delaySeconds		= Integer.parseInt(activity.delayEditText.getText().toString());
			LoopListenActivity.repeatTimes	= repeat;
			activity.repeatEditText.setText("");
			activity.delayEditText.setText("");
			layout.setVisibility(View.GONE);
			button.setVisibility(View.VISIBLE);
		}
		catch(Exception ex) {
			// Empty or non-numeric text, or a number outside int range, makes parseInt throw. The
			// panel then stays open with its text kept, and the activity shows its error. Negative
			// numbers parse and are stored as they are.
			activity.showInvalidInputError();
		}
	}
}
