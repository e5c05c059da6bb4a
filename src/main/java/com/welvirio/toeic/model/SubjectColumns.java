/*
 * Holds the Subject table and column names used by getSubjectsOfParent; parentIdColumn matches
 * ParentSubject's key name, which links each subject to its parent.
 */
package com.welvirio.toeic.model;

public abstract class SubjectColumns {

	public static String table = "Subject";
	public static String parentIdColumn = "IDParentSubject";
	public static String idColumn = "IDSubject";
	public static String enTextColumn = "EnText";
	public static String vnTextColumn = "VnText";
	public static String kindColumn = "KindWord";
	public static String iconIdColumn = "IDIcon";

}
