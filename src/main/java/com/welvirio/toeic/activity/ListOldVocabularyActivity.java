package com.welvirio.toeic.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.welvirio.toeic.R;
import com.welvirio.toeic.adapter.DateCheckListener;
import com.welvirio.toeic.adapter.DateChecklistAdapter;
import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.DatabaseHelper;
import com.welvirio.toeic.model.IconText;
import com.welvirio.toeic.util.AppLinks;

import java.util.ArrayList;
import java.util.List;

/**
 * Checklist over AudioState.oldVocabulary. Everything except the banner is wired only when that
 * list is non-empty.
 */
public class ListOldVocabularyActivity extends Activity implements DateCheckListener{
	ListView vocabularyList;
	CheckBox checkAllBox;
	private ImageView deleteWordIcon;
	private Button helpButton;
	
	public void MoreApp(View sender){
		AppLinks.MoreApp(this);
	}
	
	DatabaseHelper database;

	DateChecklistAdapter vocabularyAdapter;

	// practice options with their icons
	static List buildPracticeOptions() {
		ArrayList options = new ArrayList<IconText>();
		options.add(new IconText("Học lại từ", R.drawable.icon_repear_learn2));
		options.add(new IconText("Nghe lặp", R.drawable.icon_speak2));
		options.add(new IconText("Phát âm", R.drawable.icon_mic2));
		options.add(new IconText("Luyện viết", R.drawable.icon_note2));
		return options;
	}

	@Override
	public final void onItemChecked(final int index, final boolean isChecked) {
		AudioState.oldVocabulary.get(index).setSelected(isChecked);
		// Checking an item also applies the state to the items after it, up to but not including
		// the next one whose isDateHeader() is true. For example, with item 5 a date header and items 3
		// and 4 not, checking item 2 sets items 2, 3 and 4.
		int i= index+1;
		while(i<AudioState.oldVocabulary.size() && !AudioState.oldVocabulary.get(i).isDateHeader()){
			AudioState.oldVocabulary.get(i).setSelected(isChecked);
			i++;
		}
		vocabularyAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.listchecked_vocabulary_layout);
		vocabularyList = (ListView) this.findViewById(R.id.lvCheckedVocabulary);
		// When the list is empty, database, the adapter and all listeners stay unset.
		if(AudioState.oldVocabulary.size()>0){
			database = new DatabaseHelper(this);
			vocabularyAdapter = new DateChecklistAdapter(this,
					AudioState.oldVocabulary);
			vocabularyAdapter.setCheckListener(this);
			vocabularyList.setAdapter(vocabularyAdapter);


			helpButton = (Button)findViewById(R.id.btHelp);
			helpButton.setOnClickListener(new PracticeButtonClickListener(this));
	
			checkAllBox = (CheckBox) this.findViewById(R.id.cbCheckAll);
			checkAllBox.setOnCheckedChangeListener(new CheckAllChangeListener(this));
			deleteWordIcon = (ImageView)findViewById(R.id.ivDeleteWord);
			deleteWordIcon.setVisibility(View.VISIBLE);
			deleteWordIcon.setOnClickListener(new DeleteButtonClickListener(this));
			vocabularyList.setOnItemClickListener(new OldVocabItemClickListener(this));
		}
		AdView adView = (AdView) this.findViewById(R.id.adView);
		if(adView != null){
			adView.setAdListener(new AdVisibilityListener(adView));
		}
	}
	 @Override
	 protected void onDestroy() {
	  super.onDestroy();
	  // database exists only if oldVocabulary was non-empty in onCreate.
	  if (database != null) {
	   database.close();
	  }
	 }
	
	
}
