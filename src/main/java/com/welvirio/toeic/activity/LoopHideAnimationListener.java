/*
 * Removes a word card from the layout when its hide animation ends; the start and repeat callbacks
 * do nothing.
 */
package com.welvirio.toeic.activity;

import android.view.View;
import android.view.animation.Animation;

import com.welvirio.toeic.views.WordCardView;

final class LoopHideAnimationListener implements Animation.AnimationListener {
	
	final LoopListenActivity activity;
	private final WordCardView itemView;
	
	
	
	LoopHideAnimationListener(LoopListenActivity activity, final WordCardView itemView) {
		this.activity = activity;
        this.itemView = itemView;
	}

	
	@Override
	public final void onAnimationEnd(Animation animation) {
		// GONE rather than INVISIBLE, so the card no longer takes up space in the layout.
		itemView.setVisibility(View.GONE);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
