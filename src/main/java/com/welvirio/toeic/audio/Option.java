/*
 * Holds a labelled choice and its selected flag; the constructor always replaces kind's default of
 * -1.
 */
package com.welvirio.toeic.audio;

public final class Option {

    public int kind = -1;
    public String label;
    public boolean selected;

    public Option(int kind, String label) {
        this.kind = kind;
        this.label = label;
    }
}
