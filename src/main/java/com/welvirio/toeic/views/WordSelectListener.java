/*
 * Callback the write-exercise tile listeners call with each newly chosen tile's text.
 */
package com.welvirio.toeic.views;

public interface WordSelectListener {

	public void onWordSelected(String word);

}
