package com.welvirio.toeic.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Each callback only toggles adView: onAdClosed() and onAdLeftApplication() show it,
 * onAdFailedToLoad(int) and onAdOpened() hide it, and onAdLoaded() leaves it unchanged.
 */
public final class AdVisibilityListener extends AdListener {
	private AdView adView;

	AdVisibilityListener(AdView adView) {
		this.adView = adView;
	}

	@Override
	public final void onAdClosed() {
		adView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		adView.setVisibility(View.GONE);
	}

	@Override
	public final void onAdLeftApplication() {
		adView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAdOpened() {
		adView.setVisibility(View.GONE);
	}

	@Override
	public final void onAdLoaded() {
	}
}
