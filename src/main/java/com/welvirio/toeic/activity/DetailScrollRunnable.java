package com.welvirio.toeic.activity;

import android.view.View;
import android.widget.ScrollView;

final class DetailScrollRunnable implements Runnable {
	
	final DetailWordActivity activity;
	private final ScrollView scrollView;
	private final View target;

    DetailScrollRunnable(DetailWordActivity activity, ScrollView scrollView, final View target) {
		this.activity = activity;
        this.scrollView = scrollView;
        this.target = target;
	}
	
	@Override
	public final void run() {
        // Horizontal target is the view's centre minus its width, e.g. left 300, right 400 gives
        // 350 - 100 = 250.
        scrollView.smoothScrollTo((target.getLeft() + target.getRight())/ 2 - target.getWidth(), 0);
    }
}
