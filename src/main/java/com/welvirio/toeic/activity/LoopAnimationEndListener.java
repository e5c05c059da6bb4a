/*
 * Starts a word card's audio when its animation ends, unless the loop screen is paused at that
 * moment.
 */
package com.welvirio.toeic.activity;

import android.view.animation.Animation;

import com.welvirio.toeic.views.WordCardView;

final class LoopAnimationEndListener implements Animation.AnimationListener {
	
	final LoopListenActivity activity;
	private final WordCardView itemView;

    LoopAnimationEndListener(LoopListenActivity activity, final WordCardView itemView) {
		this.activity = activity;
        this.itemView = itemView;
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		// Checked when the animation ends, not when it started, so pausing during the animation
		// stops the audio.
		if(!activity.paused) {
			itemView.playAudio();
		}
	}
}
