/*
 * Callback for subject checklists, given the row position and its new checked state.
 */
package com.welvirio.toeic.adapter;

public interface SubjectCheckListener {

    void onItemChecked(int position, boolean checked);

}
