package com.welvirio.toeic.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable with no explicit serialVersionUID, so adding, removing or retyping a
 * field changes the computed ID and older serialized instances stop reading back.
 */
public final class WordItem implements Serializable {

    private boolean bookmarked;
    private int count;
    private int rank;
    /**
     * tags starts as an empty list, so getTags returns null only after setTags(null).
     */
    private List tags = new ArrayList<>();
    private String meaning;
    private String word;
    private boolean practiced;
    private boolean hidden;
    private boolean reviewed;
    private boolean mastered;
    private boolean starred;
    private String example;
    private String note;
    /**
     * meanings and examples start null, unlike tags; check for null before iterating them.
     */
    private ArrayList meanings;
    private ArrayList examples;
    private String phonetic;

    /**
     * @return the tags
     */
    public List getTags() {
        // Returns the stored list itself, so changes made through it show up in this item.
        return tags;
    }

    /**
     * @param tags the tags to set
     */
    public void setTags(List tags) {
        // Keeps the reference as given; null is accepted.
        this.tags = tags;
    }

    /**
     * @return the rank
     */
    public int getRank() {
        return rank;
    }

    /**
     * @param rank the rank to set
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * @return the word
     */
    public String getWord() {
        return word;
    }

    /**
     * @param word the word to set
     */
    public void setWord(String word) {
        this.word = word;
    }

    /**
     * @return the bookmarked
     */
    public boolean isBookmarked() {
        return bookmarked;
    }

    /**
     * @param bookmarked the bookmarked to set
     */
    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    /**
     * @return the meaning
     */
    public String getMeaning() {
        return meaning;
    }

    /**
     * @param meaning the meaning to set
     */
    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    /**
     * @return the example
     */
    public String getExample() {
        return example;
    }

    /**
     * @param example the example to set
     */
    public void setExample(String example) {
        this.example = example;
    }

    /**
     * @return the note
     */
    public String getNote() {
        return note;
    }

    /**
     * @param note the note to set
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * @param count the count to set
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * @return the practiced
     */
    public boolean isPracticed() {
        return practiced;
    }

    /**
     * @param practiced the practiced to set
     */
    public void setPracticed(boolean practiced) {
        this.practiced = practiced;
    }

    /**
     * @return the hidden
     */
    public boolean isHidden() {
        return hidden;
    }

    /**
     * @param hidden the hidden to set
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * @return the reviewed
     */
    public boolean isReviewed() {
        return reviewed;
    }

    /**
     * @return the mastered
     */
    public boolean isMastered() {
        return mastered;
    }

    /**
     * @return the starred
     */
    public boolean isStarred() {
        return starred;
    }

    /**
     * @param starred the starred to set
     */
    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    /**
     * @return the meanings
     */
    public List getMeanings() {
        // Declared as List, though the field and setter use ArrayList.
        return meanings;
    }

    /**
     * @return the examples
     */
    public ArrayList getExamples() {
        return examples;
    }

    /**
     * @param meanings the meanings to set
     */
    public void setMeanings(ArrayList meanings) {
        this.meanings = meanings;
    }

    /**
     * @param examples the examples to set
     */
    public void setExamples(ArrayList examples) {
        this.examples = examples;
    }

    /**
     * reviewed and mastered have no setters; once marked they stay true for this instance.
     */
    public void markReviewed() {
        reviewed = true;
    }

    public void markMastered() {
        mastered = true;
    }

    /**
     * @return the phonetic
     */
    public String getPhonetic() {
        return phonetic;
    }

    /**
     * @param phonetic the phonetic to set
     */
    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }
}
