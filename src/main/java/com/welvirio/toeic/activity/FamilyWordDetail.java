/*
 * Shows the details of one WordItem passed as the "word" extra: English, Vietnamese, phonetic,
 * kind, first example with its translation, and a bundled image. The speaker button plays a
 * bundled mp3 for the word id and falls back to speech synthesis if anything fails. The read
 * button speaks the example, and the mic button opens MicerActivity with the word. A MediaPlayer
 * is created per tap; the previous one is released first, and the last one is released in
 * onDestroy.
 */
package com.welvirio.toeic.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvirio.toeic.R;
import com.welvirio.toeic.audio.AssetNameBuilder;
import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.Example;
import com.welvirio.toeic.model.WordItem;

import java.io.InputStream;

public class FamilyWordDetail extends Activity implements OnClickListener{
	private WordItem word;
	/**
	 * Word id with the 100000 offset removed, used to name the image asset.
	 */
	private int imageIndex;

	private ImageView speakerButton;
	private ImageView micButton;
	private ImageView readExampleButton;
	ImageView imageView;

	private MediaPlayer mediaPlayer;

	/**
	 * Static, so it is shared by every instance. onBackPressed dismisses it only when it is
	 * non-null.
	 */
	private static ProgressDialog progressDialog;

	private TextView wordText;
	private TextView kindText;
	private TextView phoneticText;
	private TextView exampleText;
	private TextView translationText;
	private TextView vietnameseText;

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivSpeakerFWAc:
			// Releases the previous player before creating a new one, so repeated taps do not keep
			// old players holding resources.
			if (this.mediaPlayer != null) {
				this.mediaPlayer.release();
				this.mediaPlayer = null;
			
			}
			
			this.mediaPlayer = new MediaPlayer();
			
			try{
				
				AssetManager assetManager = this.getAssets();			
				int id = word.getWordId();
				AssetNameBuilder nameBuilder = new AssetNameBuilder();						
				// Path audio/<name>.mp3, with the name built from the word id. openFd works only
				// for assets stored uncompressed and throws otherwise, which leads to the
				// fallback.
				AssetFileDescriptor descriptor = assetManager.openFd("audio" + "/" + nameBuilder.buildAudioName(id) + ".mp3");			
				this.mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
				// Closing the descriptor after setDataSource is allowed by MediaPlayer.
				descriptor.close();
				// prepare() is synchronous, so loading happens on the UI thread before playback
				// starts.
				mediaPlayer.prepare();
				mediaPlayer.start();
			
			}catch(Exception e){
				e.printStackTrace();
				
				// Fall back to speech synthesis when no recording is bundled
				AudioState.playEnglishSpeech(this.wordText.getText().toString().toLowerCase(), this);
				
			}
			break;
		case R.id.ivReadExampleFWAc:
			String text = this.exampleText.getText().toString();
			// An empty example only shows a toast. onCreate hides this button when the example is
			// blank.
			if(text.length() == 0){
				Toast.makeText(this, "Vẫn chưa cập nhật ví dụ nên không thể nói!", Toast.LENGTH_SHORT).show();
			}else{
				AudioState.playEnglishSpeech(text, this);
			}		
			
			
			break;
		case R.id.ivMicFWAc:
			String textread = wordText.getText().toString();
			// Sends the displayed English word to MicerActivity under "textread".
			Intent intent = new Intent(this, MicerActivity.class);
			intent.putExtra("textread", textread);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detail_familyword_layout);

		getSystemService(AUDIO_SERVICE);
		wordText = (TextView) this.findViewById(R.id.tvWordFWAc);
		vietnameseText = (TextView) this.findViewById(R.id.tvVnWordFWAc);

		phoneticText = (TextView) this.findViewById(R.id.tvPhoneticFWAc);

		kindText = (TextView) this.findViewById(R.id.tvKindOfFWAc);
		exampleText = (TextView) this.findViewById(R.id.tvExampleFWAc);
		translationText = (TextView) this.findViewById(R.id.tvTranslateFWAc);

		micButton = (ImageView) this.findViewById(R.id.ivMicFWAc);
		speakerButton = (ImageView) this.findViewById(R.id.ivSpeakerFWAc);

		readExampleButton = (ImageView) this
				.findViewById(R.id.ivReadExampleFWAc);
		imageView = (ImageView) this.findViewById(R.id.imageview);
		
		// The runnable is posted to run after imageView is attached and laid out.
		imageView.post(new ResizeLayoutRunnable(this));			

		// Precondition: extras must hold a serializable WordItem under "word".
		word = (WordItem) this.getIntent().getExtras()
				.getSerializable("word");
		wordText.setText(word.getEnglish());
		
		// A null or empty Vietnamese meaning or phonetic is replaced on the WordItem itself with
		// "updating" before display.
		if(word.getVietnamese() == null || word.getVietnamese().length() == 0) word.setVietnamese("updating");
		if(word.getPhonetic() == null || word.getPhonetic().length() == 0) word.setPhonetic("updating");

		wordText.setText(word.getEnglish());
		vietnameseText.setText(word.getVietnamese());
		// Phonetic "abc" is shown as "/abc/", and kind "noun" as "(noun)".
		phoneticText.setText("/" + word.getPhonetic() + "/");
		kindText.setText("(" + word.getKind() + ")");
		
		String example = "";
		String translate = "";
		// Only the first example is used. The check covers a null list, an empty list and a null
		// first element.
		if(word.getExamples()!=null && word.getExamples().size() > 0 && word.getExamples().get(0) != null){
			example = ((Example) word.getExamples().get(0)).getEnglish();
			translate = ((Example) word.getExamples().get(0)).getVietnamese();
		}		
		exampleText.setText(example);
		translationText.setText(translate);
		// A blank example hides both the read button and the example text. A blank translation
		// only hides the translation text.
		if(example == null || example.trim().length() == 0) {
			readExampleButton.setVisibility(View.GONE);
			exampleText.setVisibility(View.GONE);
		}
			
		if(translate == null || translate.trim().length() == 0) {
			translationText.setVisibility(View.GONE);
		}

		speakerButton.setOnClickListener(this);
		micButton.setOnClickListener(this);
		readExampleButton.setOnClickListener(this);
		
		// Ids of 100000 or more are shifted down, so 100123 and 123 both give image index 123.
		if(word.getWordId() < 100000){
			this.imageIndex = word.getWordId();
		}else{
			this.imageIndex = word.getWordId() - 100000;
		}		
		
		AssetManager assetManager;
		try {
			assetManager = this.getAssets();		
			AssetNameBuilder nameBuilder = new AssetNameBuilder();		
			// Loads image/<name>.jpg. On any failure the stack trace is printed and imageView
			// keeps whatever the layout gave it.
			InputStream image = assetManager.open("image/" + nameBuilder.buildImageName(this.imageIndex) + ".jpg");
			imageView.setImageDrawable(Drawable.createFromStream(image, null));
			image.close();

		} catch (Exception e) {
			e.printStackTrace();
		}						
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.mediaPlayer != null) {
			this.mediaPlayer.release();
			this.mediaPlayer = null;
		}
	}
}
