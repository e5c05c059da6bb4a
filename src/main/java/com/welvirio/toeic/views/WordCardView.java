/*
 * Card showing one vocabulary word with its order, English text, phonetic spelling, Vietnamese
 * meaning and picture, and playing the word's audio from the assets. showWord must run before
 * playAudio, which reads the word id. Playback then repeats through PlaybackCompletionListener and
 * RepeatPlaybackRunnable until the play count reaches LoopListenActivity.repeatTimes, after which
 * playListener is told and the player released.
 */
package com.welvirio.toeic.views;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvirio.toeic.R;
import com.welvirio.toeic.audio.AssetNameBuilder;
import com.welvirio.toeic.model.WordItem;

import java.io.IOException;
import java.io.InputStream;

public final class WordCardView extends LinearLayout {

	private TextView orderView;

	private TextView wordView;

	private TextView phoneticView;

	private TextView vnWordView;

	WordItem word;

	ImageView picture;

	MediaPlayer player;

	/**
	 * Counts plays of the current word: playAudio sets it to 1 after the first start, and each
	 * scheduled replay adds one, so with repeatTimes 3 the word plays three times.
	 */
	int playCount = 0;

	public PlayListener playListener;

	public WordCardView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.loop_word_view, this, true);
		picture = (ImageView) findViewById(R.id.ivllPicture);
		orderView = (TextView) findViewById(R.id.tvllOrder);
		wordView = (TextView) findViewById(R.id.tvllWord);
		phoneticView = (TextView) findViewById(R.id.tvllPhonetic);
		vnWordView = (TextView) findViewById(R.id.tvllVnWord);
		// The card starts hidden, and the picture resize is posted to run later on the UI thread.
		setVisibility(View.GONE);

		post(new ResizePictureRunnable(this));
	}

	/**
	 * Shared by playAudio and RepeatPlaybackRunnable, so the first play and every replay open the
	 * same file.
	 */
	public static String audioNameFor(int fileId) {
		AssetNameBuilder nameBuilder = new AssetNameBuilder();
		return nameBuilder.buildAudioName(fileId);
	}

	public final void playAudio() {
		playCount = 0;
		
		try {
			player = new MediaPlayer();
			AssetFileDescriptor afd = this
					.getContext()
					.getAssets()
					.openFd(
							"audio/"
									+ WordCardView.audioNameFor(word.getWordId())
									+ ".mp3");
			// The asset lives inside the package, so the offset and length pick out its bytes
			// within the shared descriptor.
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
					afd.getLength());
			afd.close();
			player.setOnCompletionListener(new PlaybackCompletionListener(this));
			player.prepare();
			player.start();
			// Counts this first play, so the completion listener compares repeatTimes against
			// plays already made.
			playCount++;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * order is zero-based and shown plus one, so 0 displays "1". If the image cannot be opened, the
	 * texts are still updated, since they are set before it.
	 */
	public final void showWord(int order, WordItem word) {
		this.word = word;
		orderView.setText("" + (order + 1));
		wordView.setText(this.word.getEnglish());
		Log.d("DICH", "word phonetic: " + this.word.getPhonetic());
		phoneticView.setText("/" + this.word.getPhonetic() + "/");
		vnWordView.setText(this.word.getVietnamese());
		try {
			InputStream image = getContext().getAssets().open(
					"image/" + new AssetNameBuilder().buildImageName(this.word.getWordId()) + ".jpg");
			picture.setImageDrawable(Drawable.createFromStream(image, null));
			image.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void release() {
		if (player != null)
			player.release();
	}

	public final void setOnPlayListener(PlayListener listener) {
		playListener = listener;
	}
}
