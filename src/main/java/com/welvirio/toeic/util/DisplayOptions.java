/*
 * Fixed label tables; languageNames[i] labels languageCodes[i], so both arrays must keep matching
 * order and length.
 */
package com.welvirio.toeic.util;

public final class DisplayOptions {
	public static final String[] languageNames = new String[] { "English", "Ti\u1ebfng Vi\u1ec7t"};
	public static final String[] languageCodes = new String[] { "en", "vi" };

	public static final String[] orderNames = new String[] { "Tu\u1ea7n t\u1ef1", "Ng\u1eabu nhi\u00ean" };

}
