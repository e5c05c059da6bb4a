package com.welvirio.toeic.adapter;

/**
 * Handles taps on a note row's buttons.
 */
public interface NoteActionListener {

    /**
     *
     * @param whatAction Kind of action: 0 edit, 1 go to word, 2 delete note
     * @param position
     */
    void onClick(int whatAction,int position);

}
