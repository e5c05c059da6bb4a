/*
 * Holds the English and Vietnamese text of one example sentence; getFamilyWords sets only English.
 * It is Serializable for Java serialization.
 */
package com.welvirio.toeic.model;

import java.io.Serializable;

public final class Example implements Serializable {

	private String english;
	private String vietnamese;
	  
	public final String getEnglish() {
	    return english;
	}
	
	public final void setEnglish(String english) {
	    this.english = english;
	}
	
	public final String getVietnamese() {
	    return vietnamese;
	}
	
	public final void setVietnamese(String vietnamese) {
	    this.vietnamese = vietnamese;
	}

}
