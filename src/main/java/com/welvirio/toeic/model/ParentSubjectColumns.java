/*
 * Holds the ParentSubject table and column names that getParentSubjects passes to query.
 */
package com.welvirio.toeic.model;

public abstract class ParentSubjectColumns {

	public static String table = "ParentSubject";
	public static String parentIdColumn = "IDParentSubject";
	public static String enTextColumn = "EnText";
	public static String vnTextColumn = "VnText";
	public static String iconIdColumn = "IDIcon";
	
}
