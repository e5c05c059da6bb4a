package com.welvirio.toeic.views;

/**
 * Notified once a word card has finished its last repeat.
 */
public interface PlayListener {

	public void onPlayFinished();

}
