/*
 * Mirrors one Node row: IDNote, IDWord, Text and Date; insertNote fills id after inserting.
 */
package com.welvirio.toeic.model;

public final class Note {

	public int id;
	public int wordId;
	public String text;
	public String date;

	public Note() {
	}

	public Note(int id, int wordId, String text, String date) {
		this.id = id;
		this.wordId = wordId;
		this.text = text;
		this.date = date;
	}

}
