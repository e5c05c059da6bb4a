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
        // Horizontal target is the view's centre minus half the viewport's width, which centres it.
        // A vertical ScrollView takes only y, so this scrolls to the top.
        scrollView.smoothScrollTo((target.getLeft() + target.getRight())/ 2 - scrollView.getWidth() / 2, 0);
    }
}
