/*
 * Stand-in for the ad banner of the Google Mobile Ads library, which is not served here and is not
 * rebuilt: a plain View that loads and shows no ad. It keeps the listener it is given.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private a_2 adListener;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(a_2 adListener) {
		this.adListener = adListener;
	}
}
