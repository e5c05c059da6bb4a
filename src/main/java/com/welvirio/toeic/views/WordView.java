/*
 * Shows one dictionary word as a header row with a speak button, above a list of rows built from
 * the word's display items that can be shown or hidden. The constructor inflates the layout,
 * caches the meanings container and makes a click on the header show or hide that container.
 * setWord then fills in the header and rebuilds the list, adding a group of rows for each item
 * followed by a separator. The row checkboxes and speaker buttons get listeners that hold this
 * view, the word and the item. The header listener reads meaningsLayout directly, which is why
 * that field is package-visible.
 */
package com.welvirio.toeic.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvirio.toeic.R;
import com.welvirio.toeic.audio.Option;
import com.welvirio.toeic.model.DictionaryWord;

import java.util.ArrayList;

public final class WordView extends RelativeLayout {
	
	/**
	 * Never set to true in this class, and while it is false each row checkbox is INVISIBLE, so
	 * the box still takes up its space.
	 */
	private boolean checkboxVisible = false;
	private DictionaryWord word;
	LinearLayout meaningsLayout;
	private RelativeLayout sourceWordLayout;

	public WordView(Context context, DictionaryWord word) {
		super(context);
		this.word = word;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the layout's views become children of this view and the
		// findViewById calls below can find them.
		inflater.inflate(R.layout.gg_word_view, this, true);
		this.meaningsLayout = (LinearLayout) findViewById(R.id.list_mean_layout);
		this.sourceWordLayout = (RelativeLayout) findViewById(R.id.source_word_layout);
		sourceWordLayout.setOnClickListener(new MeaningsToggleListener(this));
		// With a null word the header text and rows stay empty until setWord is called, and
		// setWord itself uses word without a null check.
		if (word != null)
			setWord(word);
	}

	/**
	 * Rebuilds all rows. option.kind picks the row kind: 0 is the main meaning, 1–3 and 5–7 a
	 * part-of-speech header, 100 and up a meaning.
	 */
	public final void setWord(DictionaryWord word) {
		this.word = word;
		ArrayList<Option> displayItems = word.buildDisplayItems();
		((TextView) findViewById(R.id.source_word_textview)).setText(word.sourceWord);
		((Button) findViewById(R.id.source_word_sound_button))
			.setOnClickListener(new SpeakWordListener(this, word));
		// The list is cleared first so that calling setWord again replaces the rows instead of
		// appending to them.
		meaningsLayout.removeAllViews();

		for (Option option : displayItems) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			// A kind-0 item with a null label adds no row, only the separator below.
			if (option.kind == 0) {
				if (option.label != null) {
					// Inflated with a null parent, so layout params declared on the row layout's
					// root are not applied, and addView gives the row default ones.
					View viewMainMean = inflater.inflate(R.layout.dictionary_main_mean, null);
					TextView tvMainMean = (TextView) viewMainMean.findViewById(R.id.tvMainMean);
					tvMainMean.setText(option.label);

					Button btSpeakerMainMean = (Button) viewMainMean.findViewById(R.id.btSpeakerMainMean);
					CheckBox cbMainMean = (CheckBox) viewMainMean.findViewById(R.id.cbMainMean);
					if (checkboxVisible == false) {
						cbMainMean.setVisibility(View.INVISIBLE);
					}
					if (option.selected){
						cbMainMean.setChecked(true);
					}
					
					// Attached after setChecked, so the initial check does not fire it and flip
					// the item's flag back.
					cbMainMean.setOnCheckedChangeListener(new MeaningCheckListener(this, option));
					
					btSpeakerMainMean.setOnClickListener(new ToggleClickListener(this, word, option));
					meaningsLayout.addView(viewMainMean);

				}
			}

			// Kind 4, kinds 8 to 99 and negative kinds match no branch and produce only a
			// separator.
			if (option.kind == 1) {
				View viewType = inflater.inflate(R.layout.dictionary_type, null);
				TextView tvType = (TextView) viewType.findViewById(R.id.tvType);
				tvType.setText("Danh từ");
				meaningsLayout.addView(viewType);
			}
			if (option.kind == 2) {
				View viewType = inflater.inflate(R.layout.dictionary_type, null);
				TextView tvType = (TextView) viewType.findViewById(R.id.tvType);
				tvType.setText("Động từ");
				meaningsLayout.addView(viewType);
			}
			if (option.kind == 3) {
				View viewType = inflater.inflate(R.layout.dictionary_type, null);
				TextView tvType = (TextView) viewType.findViewById(R.id.tvType);
				tvType.setText("Tính từ");
				meaningsLayout.addView(viewType);
			}
			if (option.kind == 5) {
				View viewType = inflater.inflate(R.layout.dictionary_type, null);
				TextView tvType = (TextView) viewType.findViewById(R.id.tvType);
				tvType.setText("Trạng từ");
				meaningsLayout.addView(viewType);
			}
			if (option.kind == 6) {
				View viewType = inflater.inflate(R.layout.dictionary_type, null);
				TextView tvType = (TextView) viewType.findViewById(R.id.tvType);
				tvType.setText("Nhân xưng");
				meaningsLayout.addView(viewType);
			}
			if (option.kind == 7) {
				View viewType = inflater.inflate(R.layout.dictionary_type, null);
				TextView tvType = (TextView) viewType.findViewById(R.id.tvType);
				tvType.setText("Ghi chú");
				meaningsLayout.addView(viewType);

			}
			if (option.kind >= 100) {

				// Kind 700 adds a note row with a delete button, then continues into the code
				// below and adds an ordinary meaning row with the same label.
				if (option.kind == 700) {
					View viewNote = inflater.inflate(R.layout.dictionary_note, null);

					TextView tvNote = (TextView) viewNote.findViewById(R.id.tvNoteDictionaryWord);
					tvNote.setText(option.label);
					Button btDelete = (Button) viewNote.findViewById(R.id.btDeleteNote);
					btDelete.setOnClickListener(new RemoveRowClickListener(this, word, viewNote, option));
					meaningsLayout.addView(viewNote);
				}
				View viewMean = inflater.inflate(R.layout.dictionary_mean, null);
				TextView tvMean = (TextView) viewMean.findViewById(R.id.tvMean);
				Button btSpeakerMean = (Button) viewMean.findViewById(R.id.btSpeakerMean);
				tvMean.setTextColor(Color.BLACK);
				tvMean.setText(option.label);

				CheckBox cbMean = (CheckBox) viewMean.findViewById(R.id.cbMean);
				if (checkboxVisible == false) {
					cbMean.setVisibility(View.INVISIBLE);
				}
				if (option.selected){
					cbMean.setChecked(true);
				}
				// As with the main row, the listener is attached only after the initial
				// setChecked, so building the row leaves the flag unchanged.
				cbMean.setOnCheckedChangeListener(new ToggleCheckedListener(this, option));

				btSpeakerMean.setOnClickListener(new ReplayClickListener(this, word, option));
				meaningsLayout.addView(viewMean);

			}

			// one-pixel separator line after each item
			LinearLayout line = new LinearLayout(getContext());
			// The separator is full width and one pixel tall. It is added after every item,
			// including items that produced no row.
			LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 1);
			line.setLayoutParams(lineParams);
			line.setBackgroundColor(Color.WHITE);

			meaningsLayout.addView(line);
		}

	}

}
