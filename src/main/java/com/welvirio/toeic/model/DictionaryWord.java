/*
 * Holds one dictionary entry parsed from a DesW string by getDictionaryWords and turns it into a
 * flat list of Option items for display. The list is built on the first buildDisplayItems call and
 * cached, so entries added afterwards do not appear.
 */
package com.welvirio.toeic.model;

import com.welvirio.toeic.audio.Option;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DictionaryWord {

	public long date;

	public String sourceWord;
	public String sourceLang;
	public String desLang;

	/**
	 * Package-private so getDictionaryWords can fill these lists directly; each starts empty, not
	 * null.
	 */
	List examples = new ArrayList();
	List idioms = new ArrayList();
	List collocations = new ArrayList();
	List synonyms = new ArrayList();
	List usages = new ArrayList();
	public List notes = new ArrayList();
	String meaning;

	private ArrayList items;
	
	public DictionaryWord() {
	}

	/**
	 * Item order: Option(0, meaning) marked selected, then, for each non-empty category, a header
	 * Option with code 1, 2, 3, 5 or 6 and empty text, followed by its entries coded 100, 200,
	 * 300, 500 or 600. A single example gives codes 0, 1, 100.
	 */
	public final ArrayList buildDisplayItems() {
		if (items == null) {
			items = new ArrayList();
			Option option = new Option(0, meaning);
			option.selected = true;
			items.add(option);

			if (examples.size() > 0) {
				items.add(new Option(1, ""));
				Iterator iterator = examples.iterator();
				while (iterator.hasNext())
					items.add(new Option(100, (String) iterator.next()));
			}

			if (idioms.size() > 0) {
				items.add(new Option(2, ""));
				Iterator iterator = idioms.iterator();
				while (iterator.hasNext())
					items.add(new Option(200, (String) iterator.next()));
			}

			if (collocations.size() > 0) {
				items.add(new Option(3, ""));
				Iterator iterator = collocations.iterator();

				while (iterator.hasNext())
					items.add(new Option(300, (String) iterator.next()));
			}

			if (synonyms.size() > 0) {
				items.add(new Option(5, ""));
				Iterator iterator = synonyms.iterator();
				while (iterator.hasNext())
					items.add(new Option(500, (String) iterator.next()));
			}

			if (usages.size() > 0) {
				items.add(new Option(6, ""));
				Iterator iterator = usages.iterator();
				while (iterator.hasNext())
					items.add(new Option(600, (String) iterator.next()));
			}
		}
		return items;
	}

}
