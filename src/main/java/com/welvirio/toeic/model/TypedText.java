/*
 * Pairs a text with an int kind; the constructor takes kind first.
 */
package com.welvirio.toeic.model;

public final class TypedText {
	
	public String text;
	public int kind;
	
	public TypedText(int kind, String text) {
		this.text = text;
		this.kind = kind;
	}

}
