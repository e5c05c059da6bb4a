package com.welvirio.toeic.model;

/**
 * Texts shared by parent subjects and subjects; parentId is the IDParentSubject value.
 */
public class SubjectBase {
	
	public String englishText;
	public String vietnameseText;
	public int parentId;
	
}
