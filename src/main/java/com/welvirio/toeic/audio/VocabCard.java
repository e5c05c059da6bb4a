package com.welvirio.toeic.audio;

public final class VocabCard {
  public String word;
  public String meaning;
  public int level;
  private String version = "0";
  private boolean favorite = false;

  /**
   * Leaves word and meaning null and level 0.
   */
  public VocabCard() {

  }

  public VocabCard(String w, String m, int l) {
    word = w;
    meaning = m;
    level = l;
  }
}
