/*
 * Asks before deleting old-vocabulary words: a dialog with a centred question is shown, OK hands
 * off to DeleteConfirmListener, which removes the ticked words, and Hủy to DeleteCancelListener.
 */
package com.welvirio.toeic.activity;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

final class DeleteButtonClickListener implements View.OnClickListener {
	
	final ListOldVocabularyActivity activity;

    DeleteButtonClickListener(ListOldVocabularyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
    	alert.setTitle("Xóa");
    	TextView tv = new TextView(activity);
    	tv.setText("Bạn có chắc chắn muốn xóa?");
    	// Height is in pixels.
    	tv.setHeight(100);
    	tv.setGravity(Gravity.CENTER);
    	alert.setView(tv);
    	alert.setPositiveButton("OK", new DeleteConfirmListener(this));					
		alert.setNegativeButton("Hủy", new DeleteCancelListener(this));
		alert.show();
	}
}
