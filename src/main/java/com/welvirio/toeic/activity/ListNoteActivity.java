/*
 * Shows the saved notes and turns each row action reported by NoteAdapter into a screen change or
 * a dialog. Action 1 loads the note's word from DatabaseHelper into AudioState.studyWords and
 * opens DetailWordActivity. Action 0 opens an edit dialog filled with the note text, and action 2
 * asks for delete confirmation. The dialog button listeners receive this activity and the row
 * position. The helper is opened in onCreate and closed in onDestroy.
 */
package com.welvirio.toeic.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.welvirio.toeic.R;
import com.welvirio.toeic.adapter.NoteActionListener;
import com.welvirio.toeic.adapter.NoteAdapter;
import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.DatabaseHelper;
import com.welvirio.toeic.model.Note;
import com.welvirio.toeic.util.AppLinks;

import java.util.ArrayList;

/**
 * Lists the notes held in AudioState.notes. The adapter is built over that same list, so
 * every change edits the list in place and then calls notifyDataSetChanged to redraw.
 */
public class ListNoteActivity extends Activity implements NoteActionListener{
	DatabaseHelper database;
	private ListView noteList;
	private Button createNoteButton;

	NoteAdapter noteAdapter;
	EditText noteEditText;
	Note selectedNote;

	public void MoreApp(View sender){
		AppLinks.MoreApp(this);
	}

	/**
	 * Any actionType other than 0, 1 or 2 matches no case, so nothing happens. position indexes
	 * AudioState.notes, the list the adapter shows.
	 */
	@Override
	public void onClick(int actionType, int position) {
		switch(actionType){
		case 1:
			AudioState.studyWords = null;
			// A one-element id list: a note at position 3 with wordId 42 gives [42], so studyWords
			// holds only the words returned for id 42.
			ArrayList ids = new ArrayList<Integer>();
			ids.add(AudioState.notes.get(position).wordId);
			AudioState.studyWords = database.getWordsByIds(ids);
			Intent intent = new Intent(this,DetailWordActivity.class);
			startActivity(intent);
			break;
		case 0:
			selectedNote = null;
			// The note and its EditText go into fields, not locals, so they stay reachable after
			// onClick returns while the dialog is still open.
			selectedNote = AudioState.notes.get(position);
			AlertDialog.Builder alertUpdate = new AlertDialog.Builder(this);
			alertUpdate.setTitle("Sửa Note");
			noteEditText = new EditText(this);
			noteEditText.setText(selectedNote.text.toString());
			noteEditText.setSingleLine(false);
			noteEditText.setHorizontalScrollBarEnabled(false);
			noteEditText.setVerticalScrollBarEnabled(true);
			noteEditText.setMinLines(3);
			alertUpdate.setView(noteEditText);
			alertUpdate.setPositiveButton("Lưu", new NoteEditClickListener(this, position));
			alertUpdate.setNegativeButton("Hủy", new ToggleKeyboardClickListener(this));

			alertUpdate.show();
			break;
		case 2:
			AlertDialog.Builder alertDelete = new AlertDialog.Builder(this);
			alertDelete.setTitle("Xóa");
			TextView txtDialog = new TextView(this);
			txtDialog.setText("Bạn có chắc chắn muốn xóa Note?");
			// setHeight is in pixels, so the message area is 100 px tall on every screen density.
			txtDialog.setHeight(100);
			txtDialog.setGravity(Gravity.CENTER);
			alertDelete.setView(txtDialog);
			alertDelete.setPositiveButton("OK", new NoteDeleteClickListener(this, position));
			alertDelete.setNegativeButton("Hủy", new NoteNoOpClickListener(this));

			alertDelete.show();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.note_activity);
		// requestWindowFeature above has to run before setContentView, or Android throws. The
		// adapter gets this activity as its listener, so row actions reach onClick.
		noteAdapter = new NoteAdapter(this, AudioState.notes);
		noteList =  (ListView) findViewById(R.id.lvListNote);
		createNoteButton =  (Button) findViewById(R.id.btCreateNote);
		noteAdapter.setListener(this);
		database = new DatabaseHelper(this);
		noteList.setAdapter(noteAdapter);
		createNoteButton.setOnClickListener(new CreateNoteClickListener(this));
		AdView adView = (AdView) this.findViewById(R.id.adView);
		if(adView != null){
			adView.setAdListener(new AdVisibilityListener(adView));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		database.close();
	}

}
