/*
 * Looks up a word online for DictionaryDialogActivity: a progress dialog opens first, the lookup
 * runs off the UI thread, and the results then replace the activity's entries and adapter items.
 */
package com.welvirio.toeic.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welvirio.toeic.lookup.GoogleDictionary;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class DictionarySearchTask extends AsyncTask<Object, Integer, Object> {
	
	final DictionaryDialogActivity activity;
	
	DictionarySearchTask(DictionaryDialogActivity activity) {
		this.activity = activity;
	}
	
	private static List searchWords(String... input) {
		List list = new ArrayList();
		// Empty input skips the network call, and an IOException leaves the empty list, so both
		// end in the no-result toast.
		if (input[0].length() > 0) {
			try {
				list = GoogleDictionary.fetchDictionary(input[0]);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return searchWords((String[]) params);
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		List list = (List) result;
		// On no result, the previous entries and list stay as they were.
		if (list == null || list.size() == 0) {
			Toast.makeText(activity, "Không tìm thấy kết quả!", Toast.LENGTH_SHORT).show();
		} else {
			activity.entries = list;
			activity.adapter.setItems(list);
			activity.adapter.notifyDataSetChanged();
		}
		// The progress dialog is closed whether or not anything was found.
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}
	
	@Override
	protected final void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity, "Please wait!", "Loading data...");
	}

}
