package com.welvirio.toeic.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.welvirio.toeic.R;
import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.WordItem;
import com.welvirio.toeic.util.DisplayOptions;
import com.welvirio.toeic.views.WordCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Plays AudioState.studyWords one word at a time with two WordCardViews that take turns. One
 * slides in while the other slides out, and currentIndex is the word shown, wrapping at the end.
 */
public class LoopListenActivity extends Activity {
	private Typeface font;

	private RelativeLayout playLayout;
	WordCardView firstPlayer;
	WordCardView secondPlayer;
	private Spinner loopTypeSpinner;
	private SeekBar volumeSeekBar;
	AudioManager audioManager;
	EditText delayEditText;
	EditText repeatEditText;
	int currentIndex = 0;
	int activePlayer = 1;
	public static int repeatTimes = 1;
	public static int delaySeconds = 2;
	private List<WordItem> loopWords;
	boolean paused = false;
	private List<Integer> shuffledIndexes = new ArrayList<Integer>();
	private Button saveButton;
	TextView volumeValue;
	/** Holds the pending advance to the next word, so onPause can remove it. */
	final Handler advanceHandler = new Handler();

	/**
	 * Does nothing while paused. When the slide-in ends, the card plays its word's audio.
	 */
	void showPlayer(final WordCardView player) {
		if(!paused){
			player.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(LoopListenActivity.this,
					R.anim.from_right_in_animation);
			player.clearAnimation(); 
			player.startAnimation(animation);
			animation.setAnimationListener(new LoopAnimationEndListener(this, player));
		}
	}

	/**
	 * Does nothing while paused. The player is hidden only when the slide-out ends.
	 */
	void hidePlayer(final WordCardView player) {
		if(!paused){
			Animation animation = AnimationUtils.loadAnimation(LoopListenActivity.this,
					R.anim.to_left_out_animation);
			animation.setAnimationListener(new LoopHideAnimationListener(this, player));
			player.clearAnimation();
			player.startAnimation(animation);
		}
	}

	/**
	 * Starts over at currentIndex with firstPlayer on top, so the next word goes to secondPlayer.
	 * An index one past the last word wraps to 0.
	 * onResume relies on this to continue from the word that was current.
	 */
	private void startPlayback(){
		activePlayer = 1;
		if(currentIndex == AudioState.studyWords.size()) {
			currentIndex = 0;
		}
		firstPlayer.bringToFront();
		firstPlayer.showWord(currentIndex, AudioState.studyWords.get(currentIndex));
		showPlayer(firstPlayer);
	}

	public final void showInvalidInputError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Error");
		builder.setMessage("Giá trị của \"Repeat\" và \"Delay\" phải là số!")
		.setCancelable(false)
		.setPositiveButton("Return", new LoopDialogNoopListener(this));
		final AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Each pass draws a random remaining index and removes it, so every word appears exactly once.
	 * For example, 3 words could come out as 2, 0, 1.
	 */
	protected final void prepareWords(final int randomLevel) {
		// 0 keeps the original order, any other value shuffles the words
		if(randomLevel==0){
			// studyWords becomes the same list object as loopWords, not a copy.
			AudioState.studyWords = loopWords;
		} else{
			shuffledIndexes = new ArrayList<Integer>();
			AudioState.studyWords = new ArrayList<WordItem>();
			Random rand = new Random();
			for(int i =0; i<loopWords.size();i++){
				shuffledIndexes.add(i);
			}
			 while (shuffledIndexes.size() > 0) {
					int index = rand.nextInt(shuffledIndexes
							.size());
					
					AudioState.studyWords.add(loopWords.get(shuffledIndexes.get(index)));
					shuffledIndexes.remove(index);
				}
			
		}
	}

	/**
	 * Both players are released after the default back handling, and the word list given on entry
	 * is put back for the screen below.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		firstPlayer.release();
		secondPlayer.release();
		AudioState.studyWords = loopWords;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learn_listenloop_layout);
		audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		font = Typeface.createFromAsset(getAssets(),
				"fonts/Vogueeb.ttf");
		playLayout = (RelativeLayout) this.findViewById(R.id.play_layout);

		firstPlayer = new WordCardView(this);

		secondPlayer = new WordCardView(this);

		// loopWords keeps the list given on entry. Shuffles and the wrap-around modulo are based
		// on it, even after studyWords is replaced.
		loopWords = AudioState.studyWords;

		loopTypeSpinner = (Spinner) this.findViewById(R.id.spTypeLoop);
		ArrayAdapter<String> loopTypeAdapter  = 
				new ArrayAdapter<String>(this, 
						android.R.layout.simple_spinner_item,DisplayOptions.orderNames);
		loopTypeAdapter.setDropDownViewResource(R.layout.list_textview);
		loopTypeSpinner.setAdapter(loopTypeAdapter);
		loopTypeSpinner.setOnItemSelectedListener(new LoopItemSelectedListener(this));

		RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		playerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		playLayout.addView(firstPlayer, playerParams);
		playLayout.addView(secondPlayer, playerParams);

		LoopPlaybackCallback listener = new LoopPlaybackCallback(this);
		firstPlayer.setOnPlayListener(listener);
		secondPlayer.setOnPlayListener(listener);
		startPlayback();


		final Button settingButton = (Button)findViewById(R.id.setting_button);
		final Button cancelButton = (Button)findViewById(R.id.cancel_button);
		saveButton = (Button)findViewById(R.id.save_button);

		repeatEditText = (EditText)findViewById(R.id.repeat_editext);
		delayEditText = (EditText)findViewById(R.id.delay_editext);
		final RelativeLayout settingLayout = (RelativeLayout)findViewById(R.id.setting_layout);
		settingButton.setOnClickListener(new LoopShowClickListener(this, settingLayout));

		volumeSeekBar = (SeekBar)findViewById(R.id.volume_seekbar);
		volumeValue = (TextView) findViewById(R.id.volume_value);
		// The bar's range is the music stream's maximum volume, so each progress step is one
		// volume step.
		volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		volumeValue.setText(""+audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));


		volumeSeekBar.setOnSeekBarChangeListener(new LoopVolumeListener(this));
		saveButton.setOnClickListener(new LoopSettingConfirmListener(this, settingLayout, settingButton));
		cancelButton.setOnClickListener(new LoopSettingCancelListener(this, settingLayout, settingButton));
		settingLayout.setVisibility(View.GONE);
		View adView = this.findViewById(R.id.adView);
		if(adView != null){
			((AdView)adView).setAdListener(new AdVisibilityListener((AdView)adView));
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// paused is set before the players are released, so showPlayer and hidePlayer do nothing
		// from here until onResume. A pending advance to the next word is dropped.
		paused = true;
		advanceHandler.removeCallbacksAndMessages(null);
		firstPlayer.release();
		firstPlayer.clearAnimation();
		firstPlayer.setVisibility(View.GONE);

		secondPlayer.release();
		secondPlayer.clearAnimation();
		secondPlayer.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Playback restarts only after a real onPause. The first onResume after onCreate skips it,
		// because onCreate already started playback.
		if (paused) {
			paused = false;
			startPlayback();
		}

	}
}
