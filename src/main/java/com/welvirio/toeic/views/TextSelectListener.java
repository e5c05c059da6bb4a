/*
 * Single-method callback that is handed a selected piece of text.
 */
package com.welvirio.toeic.views;

public interface TextSelectListener {

	public void onTextSelected(String text);

}
