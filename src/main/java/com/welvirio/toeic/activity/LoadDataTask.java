package com.welvirio.toeic.activity;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import com.welvirio.toeic.adapter.FamilyWordAdapter;
import com.welvirio.toeic.adapter.HowToRememberAdapter;

import java.io.IOException;
import java.io.InputStream;

final class LoadDataTask extends AsyncTask<Object, Integer, Void> {
	
	final DetailWordActivity activity;
	
	LoadDataTask(DetailWordActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Runs off the UI thread. It fills remember notes, examples and family words on the static current word, then
	 * builds both adapters from those values.
	 */
	private Void loadData() {
		int wordId = DetailWordActivity.currentWord.getWordId();
		// Remember notes are read only until the word has been shown, which sets shown; after that the
		// tips added or deleted in memory are kept until leaving saves them.
		if (!DetailWordActivity.currentWord.isShown())
			DetailWordActivity.currentWord.setRememberNotes(activity.dbHelper.getRememberNotes(wordId));
		DetailWordActivity.currentWord.setExamples(activity.dbHelper.getExamples(wordId));
		// Family words must be set before the family adapter is built, because the adapter takes them.
		DetailWordActivity.currentWord.setFamilyWords(activity.dbHelper.getFamilyWords(DetailWordActivity.currentWord.getWordId()));
		activity.familyAdapter = new FamilyWordAdapter(activity, DetailWordActivity.currentWord.getWordId(), 
				DetailWordActivity.currentWord.getFamilyWords());
		DetailWordActivity.rememberAdapter = new HowToRememberAdapter(activity, 
				DetailWordActivity.currentWord.getWordId(), DetailWordActivity.currentWord.getRememberNotes());
		// A missing image asset only prints a stack trace, and loading carries on.
		try {
			InputStream stream = activity.getAssets().open(
					"image/" + DetailWordActivity.imageName(wordId) + ".jpg");
			Drawable.createFromStream(stream, null);
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	@Override
	protected final Void doInBackground(Object... params) {
		return loadData();
	}

	@Override
	protected final void onPostExecute(Void result) {
		// Each list is hidden when empty so no blank section shows, and then the views are
		// refreshed.
		if (DetailWordActivity.currentWord.getRememberNotes().size() > 0) {
			activity.rememberList.setVisibility(View.VISIBLE);
		} else {
			activity.rememberList.setVisibility(View.GONE);
		}

		if (DetailWordActivity.currentWord.getFamilyWords().size() > 0) {
			activity.familyWordList.setVisibility(View.VISIBLE);
		} else {
			activity.familyWordList.setVisibility(View.GONE);
		}
		DetailWordActivity.showWordDetails(activity);
	}
	
}
