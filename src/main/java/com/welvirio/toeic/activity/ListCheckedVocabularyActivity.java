/*
 * Lists AudioState.markedWords, with date and subject header rows mixed among words, and lets the
 * user check rows. Checking a row cascades to the following rows. startStudy copies the checked
 * non-header words into AudioState.studyWords, then offers four study methods, or warns when
 * nothing is checked. When markedWords is empty, only a help dialog is shown; its OK button goes
 * to FinishDialogListener. Selection state lives on the shared WordItem objects, so it outlives
 * this screen.
 */
package com.welvirio.toeic.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.welvirio.toeic.R;
import com.welvirio.toeic.adapter.ComponentListAdapter;
import com.welvirio.toeic.adapter.SubjectCheckListener;
import com.welvirio.toeic.adapter.SubjectChecklistAdapter;
import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.DatabaseHelper;
import com.welvirio.toeic.model.IconText;
import com.welvirio.toeic.model.WordItem;
import com.welvirio.toeic.util.AppLinks;

import java.util.ArrayList;
import java.util.List;

public class ListCheckedVocabularyActivity extends Activity implements SubjectCheckListener{
	private ListView listView;
	CheckBox checkAllBox;
	SubjectChecklistAdapter adapter;
	private Button helpButton;
	DatabaseHelper helper;
	
	public void MoreApp(View view) {
		AppLinks.MoreApp(this);
	}
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.listchecked_vocabulary_layout);
		
		listView = (ListView) findViewById(R.id.lvCheckedVocabulary);
				
		// With no marked words, adapter, helper and checkAllBox stay null. onDestroy guards helper
		// for this reason.
		if(AudioState.markedWords.size() > 0) {
			adapter = new SubjectChecklistAdapter(this, AudioState.markedWords);
			adapter.setCheckListener(this);
			listView.setAdapter(adapter);				
			listView.setOnItemClickListener(new ListItemClickListener(this));
			
			helpButton = (Button) this.findViewById(R.id.btHelp);
			helpButton.setOnClickListener(new ListButtonClickListener(this));	
			
			helper = new DatabaseHelper(this);
			
			checkAllBox = (CheckBox) this.findViewById(R.id.cbCheckAll);
			checkAllBox.setOnCheckedChangeListener(new CheckAllListener(this));	
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(ListCheckedVocabularyActivity.this);
			builder.setTitle("Help");
			// setCancelable(false) means the back key cannot close the dialog; only OK can.
			builder.setMessage(this.getResources().getString(R.string.helpCheckedVocabulary)).setCancelable(false)
	       		   .setPositiveButton("OK", new FinishDialogListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
		
		// Attach the ad listener when the layout contains an ad
	    View adView = this.findViewById(R.id.adView);
	    if (adView != null) {
	      	AdView ad = (AdView) adView;
	      	ad.setAdListener(new AdVisibilityListener(ad));
	    
	    }
		
	}
	
	/**
	 * Rebuilds studyWords from scratch on each call. For rows [subject header ✓, word A ✓, word B
	 * ✗, date header ✓], only A is added.
	 */
	public final void startStudy(){
		
		AudioState.studyWords = null;
		AudioState.studyWords = new ArrayList();
		for (WordItem word : AudioState.markedWords) {
			if(word.isSelected() && !word.isDateHeader() && !word.isSubjectHeader()){
				AudioState.studyWords.add(word);
			}
		}
		
		if (AudioState.studyWords.size() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(ListCheckedVocabularyActivity.this);			
			builder.setTitle("Help");
			builder.setMessage(this.getResources().getString(R.string.uncheckWordWaring)).setCancelable(false)
		       		   .setPositiveButton("OK", new DismissDialogListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(ListCheckedVocabularyActivity.this);
			
			// The same first four options as ExcerciseActivity.createStudyOptions.
			// ListOptionClickListener receives this activity.
			List infos = new ArrayList();
			infos.add(new IconText("Học lại từ", R.drawable.icon_repear_learn2));
			infos.add(new IconText("Nghe lặp", R.drawable.icon_speak2));
			infos.add(new IconText("Phát âm", R.drawable.icon_mic2));
			infos.add(new IconText("Luyện viết", R.drawable.icon_note2));
			ComponentListAdapter listAdapter = new ComponentListAdapter(this, infos);
	    		    		    
			builder.setTitle("Chọn phương pháp học");
			builder.setAdapter(listAdapter, new ListOptionClickListener(this));
			
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// helper is only created when marked words existed.
		if(helper != null) helper.close();
	}

	// Checking a header row also checks the words that follow it up to the next header
	@Override
	public void onItemChecked(int position, boolean isChecked) {
		// The cascade runs from any checked row, not only headers, and stops only at a subject
		// header; date headers do not stop it. For [H0, w1, w2, H3, w4], checking row 1 sets rows
		// 1 and 2, and checking row 0 sets rows 0, 1 and 2.
		AudioState.markedWords.get(position).setSelected(isChecked);
		// For the last row there is nothing after it. The loop also bounds-checks on its own.
		if(position < AudioState.markedWords.size() - 1){
			int i = position + 1;
			while(i < AudioState.markedWords.size() && !AudioState.markedWords.get(i).isSubjectHeader()){
				AudioState.markedWords.get(i).setSelected(isChecked);
				i++;
			}
		}
		
		// Redraws the list so the cascaded check states appear.
		adapter.notifyDataSetChanged();
	}
	
	
}
