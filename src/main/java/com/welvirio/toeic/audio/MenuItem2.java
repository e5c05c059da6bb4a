package com.welvirio.toeic.audio;

public final class MenuItem2 {

    public String title;
    public int iconId;

    /**
     * Takes the title first and the drawable resource id second.
     */
    public MenuItem2(String t, int i) {
        iconId = i;
        title = t;
    }
}
