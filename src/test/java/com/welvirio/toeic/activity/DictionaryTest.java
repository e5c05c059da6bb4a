/*
 * Tests the dictionary screen's lookups against a local DictionaryStubServer. Each test starts the
 * server and points the JVM's HTTP proxy properties at it before the screen is built, so the
 * screen's HTTP requests reach the server; afterwards the properties are cleared and the server
 * stopped. search() types a word, presses search, waits for the progress dialog to close and reads
 * back the list rows. A found word replaces the rows, while an unknown word or a missing network
 * leaves them in place and shows a toast.
 */
package com.welvirio.toeic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.welvirio.toeic.R;
import com.welvirio.toeic.model.TypedText;
import com.welvirio.toeic.stub.DictionaryStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The dictionary screen against the translate-server stand-in, reached as the JVM's HTTP proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
	private DictionaryStubServer server;
	private DictionaryDialogActivity activity;

	@Before
	public void startServerAndScreen() {
		// Port 0 leaves the choice of port to the server; port() reports the one actually in use.
		server = DictionaryStubServer.start(0);
		// Set before the screen is built, so its requests already go through the proxy.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		activity = Robolectric.buildActivity(DictionaryDialogActivity.class).setup().get();
	}

	@After
	public void stopServer() {
		// Cleared after each test so that later tests in the same JVM do not send requests to the
		// stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}

	private List<String> search(String word) throws InterruptedException {
		((EditText) activity.findViewById(R.id.edTextSearchMD)).setText(word);
		activity.findViewById(R.id.btSearchMD).performClick();
		// The lookup runs on a background thread; its result is posted to the main looper.
		for (int i = 0; i < 200 && activity.progressDialog.isShowing(); i++) {
			// Up to 200 passes of 25 ms, about 5 seconds; the loop ends early once the dialog has
			// closed.
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Reads the text of the TypedText behind every row of the result list.
		List<String> rows = new ArrayList<String>();
		ListView list = (ListView) activity.findViewById(R.id.lvComponentMD);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(((TypedText) list.getAdapter().getItem(i)).text);
		}
		return rows;
	}

	@Test
	public void knownWordShowsItsPartsOfSpeechWithComposedLetters() throws Exception {
		// The capitalised query still finds the word.
		List<String> rows = search("Contract");
		// The stand-in sends the tone marks as combining characters after their vowels.
		assertEquals(List.of("noun", "hợp đồng", "khế ước", "verb", "ký hợp đồng", "nhận thầu"), rows);
		// Kind 1 marks a part-of-speech row and kind 2 a meaning row.
		assertEquals(1, ((TypedText) activity.entries.get(0)).kind);
		assertEquals(2, ((TypedText) activity.entries.get(1)).kind);
	}

	@Test
	public void unknownWordKeepsTheListAndSaysNotFound() throws Exception {
		List before = activity.entries;
		List<String> rows = search("xylophone");
		// An unknown word leaves the placeholder rows and the very same entries object in place.
		assertEquals(List.of("...", "..", "."), rows);
		assertSame(before, activity.entries);
		assertEquals("Không tìm thấy kết quả!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutNetworkTheScreenSaysSoAndLooksNothingUp() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Removes the active network before the search button is pressed.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		((EditText) activity.findViewById(R.id.edTextSearchMD)).setText("contract");
		activity.findViewById(R.id.btSearchMD).performClick();
		assertEquals("Không có kết nối Intenet!", ShadowToast.getTextOfLatestToast());
		// progressDialog is still null, showing that the lookup never started.
		assertEquals(null, activity.progressDialog);
	}
}
