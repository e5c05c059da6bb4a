/*
 * Shows the next word on the looping listen screen once a delay after the previous word has
 * passed. It wraps the shared index back to the start at the end of the study list and swaps which
 * of the two word players is visible.
 */
package com.welvirio.toeic.activity;

import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.WordItem;

final class LoopAdvanceRunnable implements Runnable {

	final LoopPlaybackCallback owner;
	
	LoopAdvanceRunnable(LoopPlaybackCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		// An index one past the last word wraps to 0, e.g. with 3 words index 3 becomes 0.
		if(owner.activity.currentIndex == AudioState.studyWords.size()) {
			owner.activity.currentIndex = 0;			
		}
		
		WordItem nextWord = AudioState.studyWords.get(owner.activity.currentIndex);
		// activePlayer alternates the two players: 1 shows the word on secondPlayer, 2 on
		// firstPlayer; other values do nothing.
		if(owner.activity.activePlayer == 1) {
			owner.activity.activePlayer = 2;
			owner.activity.secondPlayer.showWord(owner.activity.currentIndex, nextWord);
			owner.activity.showPlayer(owner.activity.secondPlayer);
			owner.activity.hidePlayer(owner.activity.firstPlayer);
		} else if(owner.activity.activePlayer == 2) {
			owner.activity.activePlayer = 1;
			owner.activity.firstPlayer.showWord(owner.activity.currentIndex, nextWord);
			owner.activity.showPlayer(owner.activity.firstPlayer);
			owner.activity.hidePlayer(owner.activity.secondPlayer);
		}
	}
}
