package com.welvirio.toeic.model;

import java.io.Serializable;

/**
 * Texts shared by parent subjects and subjects; parentId is the IDParentSubject value. Serializable,
 * so a Subject passed to another screen keeps them.
 */
public class SubjectBase implements Serializable {
	
	public String englishText;
	public String vietnameseText;
	public int parentId;
	
}
