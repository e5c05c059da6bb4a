/*
 * Runs a dictionary lookup screen. onCreate fills the static Vietnamese tone maps on
 * GoogleDictionary, wires the search field and button to listener objects that receive this
 * activity, and seeds the result list with placeholder rows. The static search reads the field
 * text from the activity it is given and, when the network is up, hands that text to
 * DictionarySearchTask. The entries list, adapter and dialog fields are package-visible, so code
 * holding the activity can reach them.
 */
package com.welvirio.toeic.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.welvirio.toeic.R;
import com.welvirio.toeic.adapter.DictionaryAdapter;
import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.lookup.GoogleDictionary;
import com.welvirio.toeic.model.TypedText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DictionaryDialogActivity extends Activity {
	EditText searchText;
	private Button searchButton;
	private ListView resultList;
	/**
	 * Raw list of TypedText rows backing the adapter. It starts with three placeholder rows.
	 */
	List entries;
	DictionaryAdapter adapter;
	ProgressDialog progressDialog;

	// Starts the lookup when a connection is available, then hides the soft keyboard
	static void search(DictionaryDialogActivity activity) {
		// With no connection, a toast is shown and no task is started.
		if (!AudioState.isNetworkAvailable(activity)) {
			Toast.makeText(activity, "Không có kết nối Intenet!", Toast.LENGTH_SHORT).show();
		} else {
			String word = activity.searchText.getText().toString();
			// The lookup runs in DictionarySearchTask off the main thread. The field text is passed as
			// typed, so an empty field is still sent.
			new DictionarySearchTask(activity).execute(new String[]{word});
		}
		// The keyboard is hidden on both branches. getCurrentFocus returns null when no view has
		// focus, so the check avoids asking for a window token from nothing.
		View currentFocus = activity.getCurrentFocus();
		if (currentFocus != null) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dictionary_main_dialog2);
				
		// The maps are static and are rebuilt on every onCreate, which replaces any instances set
		// earlier. Each one maps a base vowel to that vowel carrying one tone mark (acute, grave,
		// dot below), with the same 12 keys in each; for example 'a' maps to 'á', 'à' and 'ạ'.
		GoogleDictionary.acuteMap = new HashMap<Character, Character>();
		GoogleDictionary.graveMap = new HashMap<Character, Character>();
		GoogleDictionary.dotBelowMap = new HashMap<Character, Character>();
				
		GoogleDictionary.acuteMap.put('a', 'á');
		GoogleDictionary.acuteMap.put('ă','ắ');
		GoogleDictionary.acuteMap.put('â', 'ấ');
		GoogleDictionary.acuteMap.put('e', 'é');
		GoogleDictionary.acuteMap.put('ê','ế');
		GoogleDictionary.acuteMap.put('i', 'í');
		GoogleDictionary.acuteMap.put('o', 'ó');		
		GoogleDictionary.acuteMap.put('ô', 'ố');
		GoogleDictionary.acuteMap.put('ơ', 'ớ');		
		GoogleDictionary.acuteMap.put('u', 'ú');
		GoogleDictionary.acuteMap.put('ư', 'ứ');
		GoogleDictionary.acuteMap.put('y', 'ý');
				
		GoogleDictionary.graveMap.put('a', 'à');
		GoogleDictionary.graveMap.put('ă','ằ');
		GoogleDictionary.graveMap.put('â', 'ầ');
		GoogleDictionary.graveMap.put('e', 'è');
		GoogleDictionary.graveMap.put('ê','ề');
		GoogleDictionary.graveMap.put('i', 'ì');
		GoogleDictionary.graveMap.put('o', 'ò');
		GoogleDictionary.graveMap.put('ô', 'ồ');
		GoogleDictionary.graveMap.put('ơ', 'ờ');	
		GoogleDictionary.graveMap.put('u', 'ù');
		GoogleDictionary.graveMap.put('ư', 'ừ');	
		GoogleDictionary.graveMap.put('y', 'ỳ');	 	
			 		
		GoogleDictionary.dotBelowMap.put('a', 'ạ');
		GoogleDictionary.dotBelowMap.put('ă','ặ');
		GoogleDictionary.dotBelowMap.put('â', 'ậ');
		GoogleDictionary.dotBelowMap.put('e', 'ẹ');
		GoogleDictionary.dotBelowMap.put('ê','ệ');
		GoogleDictionary.dotBelowMap.put('i', 'ị');
		GoogleDictionary.dotBelowMap.put('ô', 'ộ');
		GoogleDictionary.dotBelowMap.put('ơ', 'ợ');
		// The insertion order differs from the other maps, but HashMap lookups do not depend on
		// order.
		GoogleDictionary.dotBelowMap.put('o', 'ọ');		
		GoogleDictionary.dotBelowMap.put('u', 'ụ');
		GoogleDictionary.dotBelowMap.put('ư', 'ự');
		GoogleDictionary.dotBelowMap.put('y', 'ỵ');		
		
		searchText = (EditText) this.findViewById(R.id.edTextSearchMD);
		// One listener instance handles both raw key events and IME editor actions from the field.
		SearchKeyListener searchKeyListener = new SearchKeyListener(this);
		searchText.setOnKeyListener(searchKeyListener);
		searchText.setOnEditorActionListener(searchKeyListener);
						
		searchButton = (Button) this.findViewById(R.id.btSearchMD);
		
		resultList = (ListView) this.findViewById(R.id.lvComponentMD);
		
		// Three rows of type 2 fill the list so it is not empty before the first lookup.
		entries = new ArrayList();
		entries.add(new TypedText(2, "..."));
		entries.add(new TypedText(2, ".."));
		entries.add(new TypedText(2, "."));
		adapter = new DictionaryAdapter(this, entries);
		resultList.setAdapter(adapter);
		
		
		// The button listener gets this activity, the same argument the static search takes.
		searchButton.setOnClickListener(new SearchClickListener(this));
	}
}
