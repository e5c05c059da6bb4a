/*
 * Callback for date header checkboxes, given the row position and its new checked state.
 */
package com.welvirio.toeic.adapter;

public interface DateCheckListener {

    public void onItemChecked(int position, boolean isChecked);

}
