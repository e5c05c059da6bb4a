/*
 * Negative-button handler for the create-note dialog; it does nothing, so the dialog closes and
 * nothing is saved.
 */
package com.welvirio.toeic.activity;

import android.content.DialogInterface;

final class CreateNoteCancelListener implements DialogInterface.OnClickListener {
	
	final CreateNoteClickListener creator;

    CreateNoteCancelListener(CreateNoteClickListener creator) {
		this.creator = creator;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
       //No operation
	}
}
