/*
 * Exercises the home menu and the screens it opens, starting from MainActivity and using the app's
 * SQLite file both to set up data and to check results. The helpers open a home row, wait for the
 * started Intent and build the next activity from it, and they drive dialogs through the latest
 * one ShadowAlertDialog reports. Some work runs on real background threads, so await polls the
 * main looper until a condition holds. The "jobs" tests follow user tasks from end to end, while
 * the "rules" tests seed rows directly and check grouping, ticking and editing in detail. Shared
 * list state is read from AudioState after each screen loads.
 */
package com.welvirio.toeic.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welvirio.toeic.R;
import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.DatabaseHelper;
import com.welvirio.toeic.model.Note;
import com.welvirio.toeic.model.WordItem;
import com.welvirio.toeic.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

/** The home menu and the four lists it opens, driven from MainActivity as a user would. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

	@Before
	public void freshPreferences() throws Exception {
		// PreferenceStore keeps the first test's preferences in a static field.
		java.lang.reflect.Field f = PreferenceStore.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	/**
	 * Up to 500 passes of 10 ms, about 5 seconds, idling the main looper on each pass so posted
	 * results land. Fails with "timed out" if the condition never holds.
	 */
	static void await(BooleanSupplier done) {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) { // tasks run on real background threads
			shadowOf(Looper.getMainLooper()).idle();
			try { Thread.sleep(10); } catch (InterruptedException e) { }
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Waits for the screen `from` starts, checks its class and starts it. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		// The Intent is consumed, so a second call waits for the screen started after it.
		await(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent got = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), got.getComponent().getClassName());
		return Robolectric.buildActivity(cls, got).setup().get();
	}

	/**
	 * Each call builds a new MainActivity, so its start-up work runs again.
	 */
	static MainActivity home() { return Robolectric.buildActivity(MainActivity.class).setup().get(); }

	static <T extends Activity> T row(MainActivity home, int position, Class<T> cls) {
		ListView list = home.findViewById(R.id.lvlistSubject);
		// Passes the row's real view, bound for that position, as the clicked view.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return next(home, cls);
	}

	static View rowView(ListView list, int position) { return list.getAdapter().getView(position, null, list); }

	/**
	 * Returns the latest dialog cast to AlertDialog; a plain Dialog would fail the cast.
	 */
	static AlertDialog dialog() { return (AlertDialog) ShadowAlertDialog.getLatestDialog(); }

	/**
	 * Presses a button of the latest dialog and idles, so the work its handler posts runs.
	 */
	static void button(int which) {
		dialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Does not idle, because callers read the started activity right after the click.
	 */
	static void choose(int item) { dialog().getListView().performItemClick(null, item, item); }

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * For rows whose order the test does not fix, such as the words of one day.
	 */
	static Set<Integer> set(List<WordItem> words) { return new HashSet<>(ids(words)); }

	/**
	 * Index i is item i of the study dialog, in the order of its four choices.
	 */
	static final Class<?>[] METHODS = { DetailWordActivity.class, LoopListenActivity.class,
			TalkExcerciseActivity.class, WriteExcerciseActivity.class };

	/**
	 * Rows before ticked must be selected and the rest must not: ticked 3 expects rows 0 to 2
	 * ticked and every later row unticked.
	 */
	static void assertTicks(List<WordItem> rows, int ticked) {
		for (int i = 0; i < rows.size(); i++) assertEquals("row " + i, i < ticked, rows.get(i).isSelected());
	}

	static String message() { return shadowOf(dialog()).getMessage().toString(); }

	/**
	 * Keeps every id, header rows included.
	 */
	static List<Integer> ids(List<WordItem> words) {
		List<Integer> ids = new ArrayList<>();
		for (WordItem w : words) ids.add(w.getWordId());
		return ids;
	}

	/**
	 * Opens the app's database file read-write; callers close it with try-with-resources.
	 */
	static SQLiteDatabase db() {
		return SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
				.getDatabasePath("toeic_database.sqlite").getPath(), null, 0);
	}

	static List<String> query(String sql, String... args) {
		List<String> rows = new ArrayList<>();
		try (SQLiteDatabase db = db(); Cursor c = db.rawQuery(sql, args)) {
			while (c.moveToNext()) rows.add(c.getString(0));
		}
		return rows;
	}

	/**
	 * Inserts a review row with the label shown as its Date and its OffsetDate. The kind and
	 * phonetic are fixed, and the English and Vietnamese texts are "w" and "v" followed by the
	 * word id.
	 */
	static void oldWord(int subject, int word, String date, int offset) {
		try (SQLiteDatabase db = db()) {
			db.execSQL("INSERT INTO OldVocabulary (IDSubject, IDWord, EnText, VnText, KindWord, Phonetic, Date, OffsetDate)"
					+ " VALUES (?, ?, ?, ?, 'n', 'p', ?, ?)", new Object[] { subject, word, "w" + word, "v" + word, date, offset });
		}
	}

	// ---- jobs ----
	@Test
	public void homeOpensEveryRowRatesAndSendsTheShortcutOnce() {
		// Start-up sends two broadcasts, the second being the launcher's install-shortcut request;
		// a second launch sends no more.
		MainActivity home = home();
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(2, sent.size());
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.get(1).getAction());
		home();
		assertEquals("shortcut sent once", 2, sent.size());

		// Rows 0 to 4 each open their own screen.
		row(home, 0, ListSubjectVocabularyActivity.class);
		row(home, 1, ListCheckedVocabularyActivity.class);
		row(home, 2, ExcerciseActivity.class);
		row(home, 3, ListOldVocabularyActivity.class);
		row(home, 4, ListNoteActivity.class);

		// "More apps" opens the store search of the maker.
		((ViewGroup) home.findViewById(R.id.lvlistSubject).getParent()).getChildAt(1).performClick();
		// The more-apps button is the second child of the list's parent.
		assertEquals("market://search?q=pub:Welvirio", shadowOf(home).getNextStartedActivity().getData().toString());

		// Back asks for a rating; "Bình chọn" opens the store page of the app.
		home.onBackPressed();
		// Back shows the rating prompt. Its positive button opens the app's store page and closes
		// the home screen.
		assertEquals("Bình chọn", dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText());
		button(DialogInterface.BUTTON_POSITIVE);
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.welvirio.toeic", store.getData().toString());
		assertTrue(home.isFinishing());

		// "Từ chối" stops the prompt for good.
		MainActivity again = home();
		again.onBackPressed();
		AlertDialog prompt = dialog();
		assertEquals("Từ chối", prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		button(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(again.isFinishing());
		// Refusing stores RateShowFlag as false. After that, Back closes the screen without a new
		// prompt, so the latest dialog is still the old one.
		assertFalse(PreferenceStore.getInstance(again).getBoolean("RateShowFlag", true));
		MainActivity third = home();
		third.onBackPressed();
		assertSame(prompt, dialog());
		assertTrue(third.isFinishing());
	}

	@Test
	public void topicsListGroupsJumpsAndOpensTheWordsOfATopic() {
		MainActivity home = home();
		row(home, 0, ListSubjectVocabularyActivity.class);
		// Opened a second time, the screen still lists the two group rows once each, so the
		// positions are rebuilt rather than appended to.
		ListSubjectVocabularyActivity topics = row(home, 0, ListSubjectVocabularyActivity.class); // opened again
		assertEquals("the drawer's group rows", Arrays.asList(0, 6), AudioState.parentPositions);
		ListView content = topics.findViewById(R.id.list_content);
		String[] shown = { "Office and Business", "Contracts", "Meetings", "Office Equipment", "Hiring", "Finance",
				"Travel and Customer Service", "Business Travel", "Customer Service" };
		// Nine rows: two group headers, at positions 0 and 6, each followed by its topics. A
		// header row shows its parent layout and a topic row hides it.
		assertEquals(shown.length, content.getAdapter().getCount());
		for (int i = 0; i < shown.length; i++) {
			View r = rowView(content, i);
			boolean group = i == 0 || i == 6;
			assertEquals(group ? View.VISIBLE : View.GONE, r.findViewById(R.id.parentSubject).getVisibility());
			assertEquals(shown[i], text(r, group ? R.id.tvEnTextParentSubject : R.id.tvEnTextSubject));
		}
		// The group headers are numbered 1 and 2.
		assertEquals("1 2", text(rowView(content, 0), R.id.tvOrderParentSubject) + " "
				+ text(rowView(content, 6), R.id.tvOrderParentSubject));
		ListView drawer = topics.findViewById(R.id.list_slidermenu);
		// The drawer lists the groups only. Tapping the second group scrolls the content to
		// position 6, and idling 200 ms lets the posted selection run.
		assertEquals(2, drawer.getAdapter().getCount());
		assertEquals("Travel and Customer Service", text(rowView(drawer, 1), R.id.title));
		drawer.performItemClick(rowView(drawer, 1), 1, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(6, content.getSelectedItemPosition());

		// Meetings, row 2, opens its words 1201 to 1204 on the first word, agenda.
		content.performItemClick(rowView(content, 2), 2, 2);
		DetailWordActivity detail = next(topics, DetailWordActivity.class);
		assertEquals(Arrays.asList(1201, 1202, 1203, 1204), ids(AudioState.studyWords));
		assertEquals("agenda", text(detail.getWindow().getDecorView(), R.id.tvWord));
	}

	@Test
	public void markedWordsTickAndStudyByEachMethod() {
		MainActivity home = home();
		ListCheckedVocabularyActivity marked = row(home, 1, ListCheckedVocabularyActivity.class);
		ListView list = marked.findViewById(R.id.lvCheckedVocabulary);
		// Three topic headers, each with one marked word: 1103, 1204 and 2202.
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("Meetings", text(rowView(list, 2), R.id.tvEnTextCheckedSubject));
		assertEquals("postpone", text(rowView(list, 3), R.id.tvEnTextObject));

		View study = marked.findViewById(R.id.btHelp);
		study.performClick();
		// With nothing ticked, study shows a warning instead of the methods.
		assertEquals(marked.getString(R.string.uncheckWordWaring), message());
		button(DialogInterface.BUTTON_POSITIVE);

		rowView(list, 2).findViewById(R.id.cbAllSubject).performClick(); // the topic "Meetings" ticks its word
		for (int m = 0; m < 4; m++) {
			study.performClick();
			// Each of the four choices opens its method on the ticked word 1204 only.
			assertEquals(4, dialog().getListView().getAdapter().getCount());
			choose(m);
			assertEquals(METHODS[m].getName(), shadowOf(marked).getNextStartedActivity().getComponent().getClassName());
			assertEquals(Arrays.asList(1204), ids(AudioState.studyWords));
		}
		// Check-all followed by method 0 studies all three marked words.
		marked.findViewById(R.id.cbCheckAll).performClick();
		study.performClick();
		choose(0);
		next(marked, DetailWordActivity.class);
		assertEquals(Arrays.asList(1103, 1204, 2202), ids(AudioState.studyWords));

		// With no word marked the list shows the help and closes.
		try (SQLiteDatabase db = db()) { db.execSQL("UPDATE Word SET Checked=0"); }
		marked = row(home, 1, ListCheckedVocabularyActivity.class);
		assertEquals(marked.getString(R.string.helpCheckedVocabulary), message());
		button(DialogInterface.BUTTON_POSITIVE);
		assertTrue(marked.isFinishing());
	}

	@Test
	public void reviewListsWordsSeenInWordDetailAndPractisesDeletesAndOpensThem() {
		MainActivity home = home();
		ListSubjectVocabularyActivity topics = row(home, 0, ListSubjectVocabularyActivity.class);
		ListView content = topics.findViewById(R.id.list_content);
		content.performItemClick(rowView(content, 1), 1, 1);
		DetailWordActivity detail = next(topics, DetailWordActivity.class);
		// The shown word appears after a background load, so the test waits for it before moving
		// on and again before leaving.
		await(() -> DetailWordActivity.currentWord.isShown());
		detail.findViewById(R.id.ivNext).performClick();
		await(() -> DetailWordActivity.currentWord.isShown());
		detail.onBackPressed();
		await(detail::isFinishing);

		ListOldVocabularyActivity review = row(home, 3, ListOldVocabularyActivity.class);
		ListView list = review.findViewById(R.id.lvCheckedVocabulary);
		Calendar c = Calendar.getInstance();
		String date = c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
		// Leaving saved the two shown words under today's date, giving a header and two word rows.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(date, text(rowView(list, 0), R.id.tvDate));
		// The two same-day words are compared as a set, since their order is not fixed.
		assertEquals(new HashSet<>(Arrays.asList(1101, 1102)), set(AudioState.oldVocabulary.subList(1, 3)));

		View practise = review.findViewById(R.id.btHelp);
		practise.performClick();
		// Practising with nothing ticked shows this prompt instead of the methods.
		assertEquals("Vui lòng chọn Chủ đề hoặc Từ vựng để bắt đầu luyện tập!", message());
		review.findViewById(R.id.cbCheckAll).performClick();
		for (int m = 0; m < 4; m++) {
			practise.performClick();
			assertEquals(4, dialog().getListView().getAdapter().getCount());
			choose(m);
			assertEquals(METHODS[m].getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());
			// The study words equal the ticked words in list order, without the header.
			assertEquals(ids(AudioState.oldVocabulary.subList(1, 3)), ids(AudioState.studyWords));
		}

		// Delete the ticked word 1101 after the confirm ("Hủy" keeps it).
		rowView(list, 0).findViewById(R.id.cbAllDate).performClick();
		// 1101's row is found from the loaded order, because the two same-day words may come in
		// either order.
		int at = AudioState.oldVocabulary.get(1).getWordId() == 1101 ? 1 : 2;
		rowView(list, at).performClick();
		View delete = review.findViewById(R.id.ivDeleteWord);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		// Cancelling deletes nothing.
		button(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, query("SELECT IDWord FROM OldVocabulary").size());
		delete.performClick();
		button(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("1102"), query("SELECT IDWord FROM OldVocabulary"));
		// The list is rebuilt with the header and 1102.
		assertEquals(2, list.getAdapter().getCount());
		rowView(list, 0).findViewById(R.id.cbAllDate).performClick(); // the rebuilt list still ticks by date
		assertTrue(AudioState.oldVocabulary.get(1).isSelected());

		// Tapping the date opens nothing; tapping a word opens it.
		list.performItemClick(null, 0, 0);
		assertNull(shadowOf(review).getNextStartedActivity());
		list.performItemClick(null, 1, 1);
		next(review, DetailWordActivity.class);
		assertEquals(Arrays.asList(1102), ids(AudioState.studyWords));
	}

	@Test
	public void notesAreCreatedEditedDeletedAndOpenTheirWord() {
		MainActivity home = home();
		// A seeded note, tied to word 1102.
		new DatabaseHelper(home).insertNote(new Note(0, 1102, "about negotiate", "1/1/2024"));
		ListNoteActivity notes = row(home, 4, ListNoteActivity.class);
		ListView list = notes.findViewById(R.id.lvListNote);
		assertEquals(1, list.getAdapter().getCount());

		View create = notes.findViewById(R.id.btCreateNote);
		create.performClick();
		button(DialogInterface.BUTTON_POSITIVE); // empty: not saved
		assertEquals(1, query("SELECT IDNote FROM Node").size());
		create.performClick();
		// The dialog's text field is the screen's noteEditText.
		notes.noteEditText.setText("Call the supplier");
		button(DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, list.getAdapter().getCount());
		View top = rowView(list, 0);
		assertEquals("Call the supplier", text(top, R.id.etContentNote));
		// A note made here has no word, so its go-to-word button is hidden.
		assertEquals(View.GONE, top.findViewById(R.id.btGoToWord).getVisibility());
		// Notes are listed newest first, so row 0 and notes[0] are the note just made.
		String id = "" + AudioState.notes.get(0).id;
		assertEquals(Arrays.asList("Call the supplier"), query("SELECT Text FROM Node WHERE IDNote=?", id));

		// The edit is saved back to the row with this note's IDNote.
		top.findViewById(R.id.btEditNote).performClick();
		notes.noteEditText.setText("Call the supplier at 9");
		button(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Call the supplier at 9", text(rowView(list, 0), R.id.etContentNote));
		assertEquals(Arrays.asList("Call the supplier at 9"), query("SELECT Text FROM Node WHERE IDNote=?", id));

		// Confirming the delete leaves only the seeded note.
		rowView(list, 0).findViewById(R.id.btDeleteNote).performClick();
		button(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(Arrays.asList("about negotiate"), query("SELECT Text FROM Node"));

		// The seeded note's button opens its word, 1102, as the only study word.
		rowView(list, 0).findViewById(R.id.btGoToWord).performClick();
		next(notes, DetailWordActivity.class);
		assertEquals(Arrays.asList(1102), ids(AudioState.studyWords));
	}

	// ---- rules ----
	@Test
	public void markedTopicTicksOnlyItsWordsAndRebindKeepsUntickedWords() {
		MainActivity home = home();
		try (SQLiteDatabase db = db()) {
			// Marks 1101 and 1201 as well, so the first two topics each have more than one word.
			db.execSQL("UPDATE Word SET Checked=1 WHERE IDWord IN (?, ?)", new Object[] { 1101, 1201 });
		}
		ListCheckedVocabularyActivity marked = row(home, 1, ListCheckedVocabularyActivity.class);
		ListView list = marked.findViewById(R.id.lvCheckedVocabulary);
		List<WordItem> rows = AudioState.markedWords; // headers carry the topic's IDIcon
		// The topics appear in order, each header followed by its marked words.
		assertEquals(Arrays.asList(911, 1101, 1103, 912, 1201, 1204, 922, 2202), ids(rows));
		rowView(list, 0).findViewById(R.id.cbAllSubject).performClick();
		assertTicks(rows, 3); // up to the next topic
		rowView(list, 1).performClick(); // untick 1101
		assertFalse(rows.get(1).isSelected());
		rowView(list, 0); // the header row is bound again, ticked
		// Binding the header again must not re-tick its words.
		assertFalse("rebinding re-ticked a word", rows.get(1).isSelected());
		assertTrue(rows.get(2).isSelected());
	}

	@Test
	public void reviewGroupsEachDayWithAllItsWordsAndTicksPerDay() {
		MainActivity home = home();
		Calendar c = Calendar.getInstance();
		// The offset counts days as year times 365 plus the day of the year; the same formula sets
		// the three ages below.
		int today = c.get(Calendar.YEAR) * 365 + c.get(Calendar.DAY_OF_YEAR);
		oldWord(11, 1101, "today", today);
		oldWord(11, 1102, "today", today);
		oldWord(12, 1201, "30 days ago", today - 30);
		oldWord(12, 1202, "30 days ago", today - 30);
		oldWord(21, 2101, "31 days ago", today - 31);
		ListOldVocabularyActivity review = row(home, 3, ListOldVocabularyActivity.class);
		ListView list = review.findViewById(R.id.lvCheckedVocabulary);
		List<WordItem> rows = AudioState.oldVocabulary;
		// Six rows: two days of two words each, with their headers. The 31-day-old word is not
		// listed, while the 30-day-old words are.
		assertEquals(6, list.getAdapter().getCount());
		assertTrue(rows.get(0).isDateHeader());
		assertEquals("today", rows.get(0).getDate());
		assertEquals(new HashSet<>(Arrays.asList(1101, 1102)), set(rows.subList(1, 3)));
		assertTrue(rows.get(3).isDateHeader());
		assertEquals("30 days ago", text(rowView(list, 3), R.id.tvDate));
		assertEquals(new HashSet<>(Arrays.asList(1201, 1202)), set(rows.subList(4, 6)));

		// The day box ticks only its own day's rows.
		rowView(list, 0).findViewById(R.id.cbAllDate).performClick();
		assertTicks(rows, 3); // up to the next day
		rowView(list, 1).performClick(); // untick a word, then bind its ticked day again
		rowView(list, 0);
		assertFalse("rebinding re-ticked a word", rows.get(1).isSelected());
		assertTrue(rows.get(2).isSelected());
	}

	@Test
	public void editingANoteChangesOnlyItsOwnRow() {
		MainActivity home = home();
		DatabaseHelper helper = new DatabaseHelper(home);
		Note first = new Note(0, 0, "first", "1/1/2024");
		helper.insertNote(first);
		// The second note's word id equals the first note's id.
		helper.insertNote(new Note(0, first.id, "second", "1/1/2024"));
		ListNoteActivity notes = row(home, 4, ListNoteActivity.class);
		ListView list = notes.findViewById(R.id.lvListNote);
		rowView(list, 1).findViewById(R.id.btEditNote).performClick(); // newest first: "first" is row 1
		notes.noteEditText.setText("first, edited");
		button(DialogInterface.BUTTON_POSITIVE);
		// Only the first note changed, even though the second note's word id equals the first
		// note's id.
		assertEquals(Arrays.asList("second", "first, edited"), query("SELECT Text FROM Node ORDER BY IDNote DESC"));
		rowView(list, 0).findViewById(R.id.btEditNote).performClick(); // "second" emptied is deleted
		notes.noteEditText.setText("");
		button(DialogInterface.BUTTON_POSITIVE);
		// Saving empty text deletes the note.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(Arrays.asList("first, edited"), query("SELECT Text FROM Node"));
	}
}
