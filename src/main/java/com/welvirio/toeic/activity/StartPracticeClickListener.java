/*
 * Click handler for starting practice in ExcerciseActivity. It copies the subjects picked in
 * selectorView into the activity's items, then shows an alert if none are picked, or otherwise a
 * list dialog of study options whose choice PracticeModeClickListener handles.
 */
package com.welvirio.toeic.activity;

import android.app.AlertDialog;
import android.view.View;

import com.welvirio.toeic.adapter.ComponentListAdapter;

import java.util.List;

final class StartPracticeClickListener implements View.OnClickListener{

	StartPracticeClickListener(ExcerciseActivity excerciseActivity) {
		activity = excerciseActivity;
	}

	public final void onClick(View view){
        // items is overwritten on every click, so the mode dialog and anything it starts read this
        // latest selection.
        activity.items = activity.selectorView.getListSelectedSubject();
        if (this.activity.items.size() == 0){
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Vui lòng chọn Chủ đề hoặc Từ vựng để bắt đầu rèn luyện!");
            builder.setPositiveButton("OK", null);
            builder.create().show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            List listItems = ExcerciseActivity.createStudyOptions();
            ComponentListAdapter adapter = new ComponentListAdapter(activity, listItems);
            builder.setTitle("Chọn phương pháp rèn luyện");
            // Passing this lets the mode listener reach the activity through this listener's
            // activity field.
            builder.setAdapter(adapter,new PracticeModeClickListener(this));
            builder.create().show();
        }

    }
	
	final ExcerciseActivity activity;
}
