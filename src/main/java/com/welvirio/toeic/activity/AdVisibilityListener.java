package com.welvirio.toeic.activity;

import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.a_2;

/**
 * Each callback only toggles adView: a() and b() show it, a(int) and c() hide it, and d() leaves
 * it unchanged.
 */
public final class AdVisibilityListener extends a_2 {
	private AdView adView;

	AdVisibilityListener(AdView adView) {
		this.adView = adView;
	}

	@Override
	public final void a() {
		adView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void a(int errorCode) {
		adView.setVisibility(View.GONE);
	}

	@Override
	public final void b() {
		adView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void c() {
		adView.setVisibility(View.GONE);
	}

	@Override
	public final void d() {
	}
}
