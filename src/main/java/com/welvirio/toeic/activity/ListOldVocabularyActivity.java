package com.welvirio.toeic.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.welvirio.toeic.R;
import com.welvirio.toeic.adapter.DateCheckListener;
import com.welvirio.toeic.adapter.DateChecklistAdapter;
import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.DatabaseHelper;
import com.welvirio.toeic.data.IconItem;
import com.welvirio.toeic.model.WordItem;
import com.welvirio.toeic.util.AppLinks;

import java.util.ArrayList;
import java.util.List;

/**
 * Checklist over AudioState.trainingList. Everything except the banner is wired only when that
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
		ArrayList options = new ArrayList<IconItem>();
		options.add(new IconItem("Học lại từ", R.drawable.icon_repear_learn2));
		options.add(new IconItem("Nghe lặp", R.drawable.icon_speak2));
		options.add(new IconItem("Phát âm", R.drawable.icon_mic2));
		options.add(new IconItem("Luyện viết", R.drawable.icon_note2));
		return options;
	}

	@Override
	public final void onItemChecked(final int index, final boolean isChecked2) {
		((WordItem) AudioState.trainingList.get(index)).setBookmarked(isChecked2);
		// Checking an item also applies the state to the items after it, up to but not including
		// the next one whose isReviewed() is true. For example, with item 5 reviewed and items 3
		// and 4 not, checking item 2 sets items 2, 3 and 4.
		int i= index+1;
		while(i<AudioState.trainingList.size() && !((WordItem) AudioState.trainingList.get(i)).isReviewed()){
			((WordItem) AudioState.trainingList.get(i)).setBookmarked(isChecked2);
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
		if(AudioState.trainingList.size()>0){
			database = new DatabaseHelper(this);
			vocabularyAdapter = new DateChecklistAdapter(this,
					AudioState.trainingList);
			vocabularyAdapter.setCheckListener(this);
			vocabularyList.setAdapter(vocabularyAdapter);


			helpButton = (Button)findViewById(R.id.btHelp);
			helpButton.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
					AlertDialog.Builder btDeleteLayout = new AlertDialog.Builder(ListOldVocabularyActivity.this);
					btDeleteLayout.setTitle("Help");
					TextView txtDialog = new TextView(ListOldVocabularyActivity.this);
					txtDialog.setText("Chọn từ cần luyện tập.");
					txtDialog.setHeight(100);
					txtDialog.setGravity(Gravity.CENTER);
					btDeleteLayout.setView(txtDialog);
					btDeleteLayout.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog, int arg) {

					    }
					});
					
					btDeleteLayout.show();
						}
						});
	
			checkAllBox = (CheckBox) this.findViewById(R.id.cbCheckAll);
			checkAllBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(final CompoundButton buttonView,
						final boolean isChecked) {
					// Check-all sets every item, regardless of the grouping used by onItemChecked.
					for (Object item : AudioState.trainingList) {
						((WordItem) item).setBookmarked(isChecked);
					}
					vocabularyAdapter.notifyDataSetChanged();
				}
			});
			deleteWordIcon = (ImageView)findViewById(R.id.ivDeleteWord);
			deleteWordIcon.setVisibility(View.VISIBLE);
			deleteWordIcon.setOnClickListener(new View.OnClickListener() {
	           
	        	  @Override
	        	  public void onClick(View v) {
	        		    // Holds the indexes of the chosen intervals. Values are boxed, so
	        		    // remove(Integer.valueOf(item)) removes by value, not by position.
	        		    final ArrayList itemsToDelete = new ArrayList();
	        		   AlertDialog.Builder builder = new AlertDialog.Builder(ListOldVocabularyActivity.this);
	        		    builder.setTitle("Danh sách từ trong cách đây những:");
		        		// null means no interval starts out checked.
		        		builder.setMultiChoiceItems(AudioState.reviewintervalString, null, new DialogInterface.OnMultiChoiceClickListener() {
						
			        		    public void onClick(DialogInterface dialog, int item, boolean isChecked) {
			        		      if (isChecked) {
			        		        itemsToDelete.add(item);
			        		      } else if (itemsToDelete.contains(item)) {
			        		        itemsToDelete.remove(Integer.valueOf(item));
			        		      }
			        		    }
			        		  });
		        		builder.setPositiveButton("Chọn", new DialogInterface.OnClickListener() {
			        		    public void onClick(DialogInterface dialog, int id) {
			        		    	 // The shared list is replaced with the words from the chosen
			        		    	 // intervals. recreate rebuilds the screen, and with it the
			        		    	 // adapter, over the new list.
			        		    	 AudioState.trainingList = database.getWordsByInterval(itemsToDelete);
			        		    	 recreate();
			        		    }
			        		  });
		        		builder.setNegativeButton("Hủy", new DialogInterface.OnClickListener() {
		        		    public void onClick(DialogInterface v, int id) {

		        		    }
		        		  });
	        		  AlertDialog alert = builder.create();
	        		  alert.show();
	        	  }
	            });
			vocabularyList.setOnItemClickListener(new OnItemClickListener() {
				  @Override
				  public void onItemClick(AdapterView<?> parent, final View view,
				    int position, long id) {
				    Intent advertiseIntent = new Intent(ListOldVocabularyActivity.this,
							DetailWordActivity.class);
				    // The detail screen reads AudioState.answerList, so the tapped word is put
				    // into a fresh one-item list.
				    AudioState.answerList = new ArrayList<WordItem>();
				    AudioState.answerList.add(AudioState.trainingList.get(position));
				    startActivity(advertiseIntent);
				  }

				}); 
		}
		View adView = this.findViewById(R.id.adView);
		if(adView != null){
			((AdView)adView).setAdListener(new BannerAdListener());
		}
	}
	 @Override
	 protected void onDestroy() {
	  super.onDestroy();
	  // database exists only if trainingList was non-empty in onCreate.
	  if (database != null) {
	   database.close();
	  }
	 }
	
	
}
