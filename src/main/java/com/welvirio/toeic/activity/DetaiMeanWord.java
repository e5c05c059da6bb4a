/*
 * Shows one word and its meaning, and plays that word's bundled audio when the speaker icon is
 * tapped. onCreate reads the "WO" text and "idword" id from the intent, binds the views and starts
 * WordMeaningTask with this activity. Each speaker tap replaces the MediaPlayer, and onDestroy
 * releases the last one.
 */
package com.welvirio.toeic.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvirio.toeic.R;
import com.welvirio.toeic.audio.AssetNameBuilder;
import com.welvirio.toeic.model.DatabaseHelper;

import java.io.IOException;

public class DetaiMeanWord extends Activity implements View.OnClickListener {
	ProgressDialog progressDialog;

	String meaning = "";
	private ImageView speakerButton;
	private MediaPlayer mediaPlayer;
	TextView meanForWordText;
	private TextView wordForMeanText;
	int wordId;
	DatabaseHelper dbHelper;

	public void onClick(View v) {
		// Each tap releases the earlier player and builds a new one for "audio/<name>.mp3", with
		// the name derived from the word id.
		if (v.getId() == R.id.ivSpeakerMean) {
			if (mediaPlayer != null)
				mediaPlayer.release();
			mediaPlayer = new MediaPlayer();
			try {
				// If the asset is missing, openFd throws IOException; it is printed and no sound
				// plays, but the new player is still kept in the field.
				AssetFileDescriptor afd = getAssets().openFd(
						"audio/" + new AssetNameBuilder().buildAudioName(wordId) + ".mp3");
				mediaPlayer.setDataSource(afd.getFileDescriptor(), afd
						.getStartOffset(), afd.getLength());
				// Closing the descriptor right after setDataSource is allowed, because the player
				// has already taken the offset and length it needs.
				afd.close();
				mediaPlayer.prepare();
				mediaPlayer.start();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detail_mean_layout);
		getSystemService(AUDIO_SERVICE);
		meanForWordText = (TextView) findViewById(R.id.tvMeanForWord);
		wordForMeanText = (TextView) findViewById(R.id.tvWordForMean);
		speakerButton = (ImageView) findViewById(R.id.ivSpeakerMean);
		Bundle extras = getIntent().getExtras();
		wordForMeanText.setText(extras.getString("WO"));
		// Only the id feeds the audio name; the "WO" string is just displayed.
		wordId = extras.getInt("idword");
		dbHelper = new DatabaseHelper(this);
		speakerButton.setOnClickListener(this);
		// WordMeaningTask is handed this activity, not the id or the text.
		new WordMeaningTask(this).execute();
	}

	protected void onDestroy() {
		super.onDestroy();
		// A player exists only if the speaker was tapped at least once.
		if (mediaPlayer != null)
			mediaPlayer.release();
	}
}
