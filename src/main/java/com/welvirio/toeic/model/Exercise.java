package com.welvirio.toeic.model;

/**
 * One exercise row; options comes from rawOptions split on "##".
 */
public final class Exercise {

	int idSubject;
	int idExercise;
	public int type;
	public String content;
	public String question;
	/**
	 * options separated by '##'
	 */
	String rawOptions;
	/**
	 * list of options
	 */
	public String[] options;
	public int answer;

}
