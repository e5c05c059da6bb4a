package com.welvirio.toeic.adapter;

import android.view.View;
import android.widget.CheckBox;

/**
 * A tap on a checklist row toggles the row's checkbox, whose own listener then reports the change.
 */
final class RowToggleClickListener implements View.OnClickListener {

    private final CheckBox box;

    RowToggleClickListener(CheckBox box) {
        this.box = box;
    }

    @Override
    public final void onClick(View view) {
        box.toggle();
    }
}
