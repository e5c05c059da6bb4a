package com.welvirio.toeic.model;

import java.io.Serializable;

/**
 * A subject or a parent subject row. Readers fill iconId from the IDSubject column and sortOrder
 * from the IDIcon column or column 5.
 */
public final class Subject extends SubjectBase implements Serializable {

	private boolean parent;
	private int iconId;
	private String kind;
	private int sortOrder;

	public Subject() {
	}

	public Subject(int iconId) {
		this.iconId = iconId;
	}

	public final int getSortOrder() {
		return this.sortOrder;
	}

	public final void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public final void setKind(String kind) {
		this.kind = kind;
	}

	public final void setParent(boolean parent) {
		this.parent = parent;
	}

	public final int getIconId() {
		return this.iconId;
	}

	public final void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public final boolean isParent() {
		return this.parent;
	}

}
