package com.welvirio.toeic.model;

import java.io.Serializable;

/**
 * A subject or a parent subject row. Readers fill id from the IDSubject column and iconId
 * from the IDIcon column or column 5.
 */
public final class Subject extends SubjectBase implements Serializable {

	private boolean parent;
	private int id;
	private String kind;
	private int iconId;

	public Subject() {
	}

	public Subject(int id) {
		this.id = id;
	}

	public final int getIconId() {
		return this.iconId;
	}

	public final void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public final void setKind(String kind) {
		this.kind = kind;
	}

	public final void setParent(boolean parent) {
		this.parent = parent;
	}

	public final int getId() {
		return this.id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final boolean isParent() {
		return this.parent;
	}

}
