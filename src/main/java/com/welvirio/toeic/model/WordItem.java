package com.welvirio.toeic.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable with no explicit serialVersionUID, so adding, removing or retyping a
 * field changes the computed ID and older serialized instances stop reading back.
 */
public final class WordItem implements Serializable {

    private boolean selected;
    private int wordId;
    private int subjectId;
    /**
     * rememberNotes starts as an empty list, so getRememberNotes returns null only after setRememberNotes(null).
     */
    private List rememberNotes = new ArrayList<>();
    private String phonetic;
    private String date;
    private boolean checked;
    private boolean learnLater;
    private boolean dateHeader;
    private boolean subjectHeader;
    private boolean shown;
    private String kind;
    private String vietnamese;
    /**
     * examples and familyWords start null, unlike rememberNotes; check for null before iterating them.
     */
    private ArrayList examples;
    private ArrayList familyWords;
    private String english;

    /**
     * @return the rememberNotes
     */
    public List getRememberNotes() {
        // Returns the stored list itself, so changes made through it show up in this item.
        return rememberNotes;
    }

    /**
     * @param rememberNotes the rememberNotes to set
     */
    public void setRememberNotes(List rememberNotes) {
        // Keeps the reference as given; null is accepted.
        this.rememberNotes = rememberNotes;
    }

    /**
     * @return the subjectId
     */
    public int getSubjectId() {
        return subjectId;
    }

    /**
     * @param subjectId the subjectId to set
     */
    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * @return the date
     */
    public String getDate() {
        return date;
    }

    /**
     * @param date the date to set
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * @return the selected
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * @param selected the selected to set
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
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

    /**
     * @return the kind
     */
    public String getKind() {
        return kind;
    }

    /**
     * @param kind the kind to set
     */
    public void setKind(String kind) {
        this.kind = kind;
    }

    /**
     * @return the vietnamese
     */
    public String getVietnamese() {
        return vietnamese;
    }

    /**
     * @param vietnamese the vietnamese to set
     */
    public void setVietnamese(String vietnamese) {
        this.vietnamese = vietnamese;
    }

    /**
     * @return the wordId
     */
    public int getWordId() {
        return wordId;
    }

    /**
     * @param wordId the wordId to set
     */
    public void setWordId(int wordId) {
        this.wordId = wordId;
    }

    /**
     * @return the checked
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * @param checked the checked to set
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * @return the learnLater
     */
    public boolean isLearnLater() {
        return learnLater;
    }

    /**
     * @param learnLater the learnLater to set
     */
    public void setLearnLater(boolean learnLater) {
        this.learnLater = learnLater;
    }

    /**
     * @return the dateHeader
     */
    public boolean isDateHeader() {
        return dateHeader;
    }

    /**
     * @return the subjectHeader
     */
    public boolean isSubjectHeader() {
        return subjectHeader;
    }

    /**
     * @return the shown
     */
    public boolean isShown() {
        return shown;
    }

    /**
     * @param shown the shown to set
     */
    public void setShown(boolean shown) {
        this.shown = shown;
    }

    /**
     * @return the examples
     */
    public List getExamples() {
        // Declared as List, though the field and setter use ArrayList.
        return examples;
    }

    /**
     * @return the familyWords
     */
    public ArrayList getFamilyWords() {
        return familyWords;
    }

    /**
     * @param examples the examples to set
     */
    public void setExamples(ArrayList examples) {
        this.examples = examples;
    }

    /**
     * @param familyWords the familyWords to set
     */
    public void setFamilyWords(ArrayList familyWords) {
        this.familyWords = familyWords;
    }

    /**
     * dateHeader and subjectHeader have no setters; once marked they stay true for this instance.
     */
    public void markDateHeader() {
        dateHeader = true;
    }

    public void markSubjectHeader() {
        subjectHeader = true;
    }

    /**
     * @return the english
     */
    public String getEnglish() {
        return english;
    }

    /**
     * @param english the english to set
     */
    public void setEnglish(String english) {
        this.english = english;
    }
}
