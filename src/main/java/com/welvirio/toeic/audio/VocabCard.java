/*
 * Holds a word, its meaning and an image resource id; version and favorite are private with no
 * accessors here, so they keep "0" and false.
 */
package com.welvirio.toeic.audio;

public final class VocabCard {
  public String word;
  public String meaning;
  public int imageId;
  private String version = "0";
  private boolean favorite = false;

  /**
   * Leaves word and meaning null and imageId 0.
   */
  public VocabCard() {

  }

  public VocabCard(String word, String meaning, int imageId) {
    this.word = word;
    this.meaning = meaning;
    this.imageId = imageId;
  }
}
