/*
 * Pairs one home menu label with the drawable resource id of its icon.
 */
package com.welvirio.toeic.audio;

public final class HomeMenuItem {

    public String title;
    public int iconId;

    public HomeMenuItem(String title, int iconId) {
        this.iconId = iconId;
        this.title = title;
    }
}
