/*
 * Pairs a display text with an int icon value in public fields.
 */
package com.welvirio.toeic.model;

public final class IconText {
	
	public String text;
	public int icon;
	
	public IconText(String text, int icon) {
		this.text = text;
		this.icon = icon;
	}

}
