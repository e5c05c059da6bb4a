/*
 * Runs one speech check. onCreate reads the expected text from the "textread" extra and, if a
 * recognizer is available, launches English free-form recognition with request code 1; otherwise
 * it shows a dialog offering to install Google Voice Search. onActivityResult compares the
 * recognized candidates with the expected text, plays the "true" or "false" sound through
 * AudioState and shows a result dialog. The expected text is kept in a field because it must
 * survive between these two calls.
 */
package com.welvirio.toeic.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.Window;
import android.widget.ArrayAdapter;

import com.welvirio.toeic.R;
import com.welvirio.toeic.audio.AudioState;

import java.util.ArrayList;
import java.util.Locale;

public class MicerActivity extends Activity
{
    /**
     * Set in onCreate and read in onActivityResult; it must equal a whole candidate exactly to
     * count as a match.
     */
    private String expectedText;
    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
	super.onActivityResult(requestCode, resultCode, data);
	switch (requestCode)
	{
	case 1:
	    if (resultCode == RESULT_OK && null != data)
	    {
		ArrayList<String> text = data
		    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
		
		ArrayAdapter<String> adapter;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// List.contains uses equals, so a match needs one candidate identical to expectedText
		// including case; for example, an expected "meeting" does not match a candidate "Meeting".
		if(text.contains(expectedText))
		{
		    // On a match only the expected text is listed, so the other candidates are hidden.
		    ArrayList<String> resultSource = new ArrayList<String>();
		    resultSource.add(expectedText);
		    adapter = new ArrayAdapter<String>(this,
			    android.R.layout.simple_list_item_1, resultSource);
		    builder.setTitle("Kết quả text của tiếng bạn nói");
		    builder.setAdapter(adapter, new MicerDialogIgnoreListener(this));
		    AudioState.playLocalAudio("true", this);
		}else
		{
		    // On a miss every candidate is listed, so the user sees what was heard.
		    adapter = new ArrayAdapter<String>(this,
			    android.R.layout.simple_list_item_1, text);
		    builder.setTitle("Kết quả text của tiếng bạn nói");
		    builder.setAdapter(adapter, new MicerDialogDismissListener(this));
		    AudioState.playLocalAudio("false", this);
		}

		AlertDialog resultDialog = builder.create();
		// The screen closes once the result dialog is closed, not before.
		resultDialog.setOnDismissListener(new MicerDialogFinishListener(this));
		resultDialog.show();
		// Returning here keeps the finish() below from closing the screen while the result dialog
		// is up.
		return;
	    }

	// Case 1 without a result falls through here and finishes at once.
	default:
	    break;
	}

	finish();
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
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.micer_layout);

	Bundle extras = getIntent().getExtras();

	expectedText = extras.getString("textread");

	Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
	intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
		RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
	// Recognition is asked for in English, the language of the expected text.
	intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.ENGLISH.toString());

	// When no recognition service is available, an install prompt replaces the launch.
	if (SpeechRecognizer.isRecognitionAvailable(this))
	{
	    try
	    {
		// Request code 1 is the only code onActivityResult handles; any other code just finishes
		// the screen.
		startActivityForResult(intent, 1);
	    }
	    catch (Exception e)
	    {
		e.printStackTrace();
	    }
	}
	else
	{
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("Help");
	    // With setCancelable(false) the prompt can only be left through Yes, which goes to
	    // MicerYesListener, or Cancel, which uses the same MicerDialogFinishListener as the result
	    // dialog's dismissal.
	    builder.setMessage("Thiết bị của bạn cần cài đặt Google Voice Search để sử dụng tính năng này!\n"
		+ "Bạn có muốn cài đặt Google Voice Search không?")
		    .setCancelable(false)
		    .setPositiveButton("Yes",
			    new MicerYesListener(this))
		    .setNegativeButton("Cancel", new MicerDialogFinishListener(this));
	    AlertDialog alert = builder.create();
	    alert.show();
	}
    }

}
