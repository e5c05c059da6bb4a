/*
 * Runs a speaking drill over AudioState.studyWords. onCreate binds the views, may show an intro
 * dialog and shows the word at currentIndex. The next and previous buttons move currentIndex and
 * hide themselves at the ends of the list, the sound button plays the word's asset audio, and the
 * speech button launches the recognizer. onActivityResult lowercases the candidates, compares them
 * with the current word, plays a right or wrong sound and lists the result below the word;
 * showCurrentWord hides that list again whenever the word changes.
 */
package com.welvirio.toeic.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.welvirio.toeic.R;
import com.welvirio.toeic.audio.AssetNameBuilder;
import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.WordItem;
import com.welvirio.toeic.util.PreferenceStore;
import com.welvirio.toeic.views.ExpandableHeightListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Steps through AudioState.studyWords one word at a time, playing its audio and checking spoken
 * answers against the word's English text.
 */
public class TalkExcerciseActivity extends Activity
{
    private LinearLayout resultLayout;
    private ExpandableHeightListView resultListView;
    private TextView phoneticTextView;
    private ImageView imageView;
    private TextView vietnameseTextView;
    private TextView englishTextView;
    /**
     * Index into AudioState.studyWords; only the next and previous buttons change it.
     */
    private int currentIndex = 0;
    /**
     * Links the recognizer launch in onClick to its result in onActivityResult.
     */
    private final int speechRequestCode = 100;
    WordItem currentWord;
    /**
     * Only one player is kept at a time; each sound press releases the previous one first.
     */
    private MediaPlayer mediaPlayer;
    private Typeface typeface;

    /**
     * Shows the word at currentIndex; currentIndex must stay within 0..studyWords.size()-1.
     */
    private void showCurrentWord()
    {
	// Hiding the result list here keeps the answers for the previous word from showing under the
	// new one.
	resultLayout.setVisibility(View.GONE);
	currentWord = AudioState.studyWords.get(currentIndex);
	englishTextView.setText(currentWord.getEnglish());
	englishTextView.setTypeface(typeface);
	phoneticTextView.setText("/" + currentWord.getPhonetic() + "/");
	vietnameseTextView.setText(currentWord.getVietnamese());
	try
	{
	    // The image is read from image/<built name>.jpg; if the file is missing, the exception is
	    // printed and the previous image stays.
	    InputStream image = getAssets().open("image/" + new AssetNameBuilder().buildImageName(currentWord.getWordId()) + ".jpg");
	    imageView.setImageDrawable(Drawable.createFromStream(image, null));
	    image.close();

	}
	catch (IOException e)
	{
	    e.printStackTrace();
	}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
	super.onActivityResult(requestCode, resultCode, data);
	if (requestCode == speechRequestCode && resultCode == RESULT_OK)
	{
	    ArrayList<String> candidates = data
		    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

	    // An empty candidate list leaves the result area hidden.
	    if (candidates.size() > 0)
	    {
		// Lowercasing both sides makes the match case-insensitive: for the word "Invoice", a
		// candidate "invoice" counts as right.
		for (int i = 0; i < candidates.size(); i++)
		    candidates.set(i, candidates.get(i).toString().toLowerCase());
		// By default the adapter lists every candidate, which is what shows when the answer is
		// wrong.
		TalkAnswerListAdapter resultAdapter = new TalkAnswerListAdapter(
			this, this, candidates);

		if (candidates.contains(currentWord.getEnglish().toLowerCase()))
		{
		    // On a right answer the list is replaced by the word alone, in its stored spelling.
		    ArrayList<String> resultSource = new ArrayList<String>();
		    resultSource.add(currentWord.getEnglish());
		    resultAdapter = new TalkAnswerListAdapter(this, this,
			    resultSource);
		    AudioState.playLocalAudio("true",this);
		}
		else
		{
		    AudioState.playLocalAudio("false",this);
		}

		resultListView.setAdapter(resultAdapter);
		resultLayout.setVisibility(View.VISIBLE);
	    }
	}
    }

    public void onClick(View v)
    {
	switch (v.getId())
	{
	case R.id.sound_button:
	    if(mediaPlayer !=  null)
	    {
		mediaPlayer.release();
		mediaPlayer = null;
	    }
	    mediaPlayer = new MediaPlayer();
	    try
	    {
		AssetManager am = getAssets();
		// The audio is read from audio/<built name>.mp3; the descriptor's offset and length locate
		// the sound within the asset, and the descriptor may be closed once the data source is
		// set.
		AssetFileDescriptor afd = am.openFd("audio/"
			+ new AssetNameBuilder().buildAudioName(currentWord.getWordId())
			+ ".mp3");
		mediaPlayer.setDataSource(afd.getFileDescriptor(),
			afd.getStartOffset(), afd.getLength());
		afd.close();
		// prepare() is synchronous, so start() runs only after loading; any error is printed and
		// nothing plays.
		mediaPlayer.prepare();
		mediaPlayer.start();
	    }
	    catch (Exception e)
	    {
		e.printStackTrace();
	    }
	    break;
	case R.id.recognize_speech_button:
	    // No language extra is set, so the recognizer uses its default language.
	    Intent recognizeIntent = new Intent(
		    RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
	    recognizeIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
		    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
	    try
	    {
		startActivityForResult(recognizeIntent, speechRequestCode);
	    }
	    catch (Exception e)
	    {
		e.printStackTrace();
	    }
	    break;
	case R.id.next_button:
	    // Moving forward always makes previous usable, and reaching size-1 hides next so the index
	    // cannot pass the last word; with three words, 0 to 1 shows previous and 1 to 2 hides
	    // next.
	    findViewById(R.id.previous_button).setVisibility(View.VISIBLE);
	    currentIndex ++;
	    if(currentIndex == AudioState.studyWords.size() -1)
	    {
		findViewById(R.id.next_button).setVisibility(View.INVISIBLE);
	    }
	    showCurrentWord();
	    break;
	case R.id.previous_button:
	    // The mirror of next: reaching 0 hides previous so the index never goes negative.
	    findViewById(R.id.next_button).setVisibility(View.VISIBLE);
	    currentIndex --;
	    if(currentIndex == 0)
	    {
		findViewById(R.id.previous_button).setVisibility(View.INVISIBLE);
	    }
	    showCurrentWord();
	    break;
	default:
	    break;
	}

    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.talk_excercise_activity);
	// This font is applied to the English word in showCurrentWord.
	typeface = Typeface.createFromAsset(getAssets(),"fonts/Vogueeb.ttf");
	resultLayout = (LinearLayout) findViewById(R.id.result_layout);
	resultListView = (ExpandableHeightListView) findViewById(R.id.listview);
	englishTextView = (TextView) findViewById(R.id.en_textview);
	vietnameseTextView = (TextView) findViewById(R.id.vn_textview);
	phoneticTextView = (TextView) findViewById(R.id.phonetic_textview);
	imageView = (ImageView) findViewById(R.id.imageview);
	// The drill starts at index 0, so previous is hidden; with a single word next is hidden too,
	// so neither button can move out of range.
	findViewById(R.id.previous_button).setVisibility(View.INVISIBLE);
	if( AudioState.studyWords.size() == 1)
	{
	    findViewById(R.id.next_button).setVisibility(View.INVISIBLE);
	}
	resultListView.setExpanded(true);
	
	PreferenceStore pres = PreferenceStore.getInstance(this);
	// The flag defaults to true, so the intro appears until something stores it as false;
	// TalkIntroDialogListener receives the don't-show checkbox and the dialog.
	boolean isFirstTime = pres.getBoolean("Talk_Introduce_Flag", true);
	if(isFirstTime)
	{
	    final Dialog dialog = new Dialog(this);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setContentView(R.layout.introduce_talk_excercise_dialog);
	    CheckBox cb_dontshow = (CheckBox) dialog.findViewById(R.id.cb_dontshow);
	    Button dialogOkButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
	    dialogOkButton.setOnClickListener(new TalkIntroDialogListener(this,cb_dontshow,dialog));
	    
	    // The dialog's own attributes are copied first so only width and height change, and they
	    // are applied after show() on the shown window.
	    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
	    lp.copyFrom(dialog.getWindow().getAttributes());
	    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
	    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

	    dialog.show();
	    dialog.getWindow().setAttributes(lp);
	}
	
	// showCurrentWord uses the views bound above, so it must run after them.
	showCurrentWord();
	
	// The layout may have no ad view, so the cast is done only after the null check.
	View ad = findViewById(R.id.adView);
	if (ad != null)
	{
	    ((AdView) ad).setAdListener(new AdVisibilityListener((AdView) ad));
	}
    }

    @Override
    protected void onDestroy()
    {
	super.onDestroy();
	// The player of the last sound-button press is let go with the screen.
	if (mediaPlayer != null)
	{
	    mediaPlayer.release();
	    mediaPlayer = null;
	}
    }
}
