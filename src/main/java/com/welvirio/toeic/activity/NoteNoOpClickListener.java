/*
 * Dialog button handler on the note screen that does nothing, so the button only closes the
 * dialog.
 */
package com.welvirio.toeic.activity;

import android.content.DialogInterface;

final class NoteNoOpClickListener implements DialogInterface.OnClickListener {
	
	final ListNoteActivity activity;

    NoteNoOpClickListener(ListNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        //No operation
	}
}
