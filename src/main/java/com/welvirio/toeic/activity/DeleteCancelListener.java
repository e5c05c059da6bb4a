/*
 * Negative-button handler for the delete dialog; it does nothing, so no word is removed and the
 * dialog just closes.
 */
package com.welvirio.toeic.activity;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
	
	final DeleteButtonClickListener owner;

    DeleteCancelListener(DeleteButtonClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//Cancel deleting
	}
}
