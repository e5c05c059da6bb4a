/*
 * Covers the training flow: ExcerciseActivity's picker of groups and topics, the method dialog
 * behind its Start button, and the exercise modes ExcerciseWithSubjectActivity shows for the
 * picked topics, plus its note and dictionary buttons. Helpers open screens from a fresh home list
 * and read state back from the views. Most of that state comes from the drawable resource a
 * background was created from, turned into short strings such as 111111000 or sTss that the tests
 * compare. AsyncTasks run inline before each test, so their work is done when the main looper is
 * idled.
 */
package com.welvirio.toeic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.Parcel;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvirio.toeic.R;
import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.Subject;
import com.welvirio.toeic.model.WordItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Home row "Rèn luyện": the subject picker, its eight methods and the four subject exercises. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private static void idle() {
		// Runs everything currently due on the main looper without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * row is a home list position: these tests use 2 for the picker and 4 for the notes list.
	 */
	private static Intent homeRow(int row) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ListView) main.findViewById(R.id.lvlistSubject)).performItemClick(null, row, row);
		idle();
		return shadowOf(main).getNextStartedActivity();
	}

	private static ExcerciseActivity picker() {
		// Idled again after setup, so the picker's posted work has run before its rows are read.
		ExcerciseActivity a = Robolectric.buildActivity(ExcerciseActivity.class, homeRow(2)).setup().get();
		idle();
		return a;
	}

	/** Picker rows: 0 group 1, 2-10 topics 11-15, 12 group 2, 14 topic 21, 16 topic 22 (dividers between). */
	private static View row(ExcerciseActivity a, int i) {
		// Rows are children of main_layout in the picker's selector view; the odd indexes are
		// dividers, so the helpers step by two.
		return ((ViewGroup) a.selectorView.findViewById(R.id.main_layout)).getChildAt(i);
	}

	/** Boxes of G1 T11-T15 G2 T21 T22 as 0/1. */
	private static String ticks(ExcerciseActivity a) {
		String s = "";
		// Walks the even indexes 0 to 16: i % 12 == 0 holds only for 0 and 12, the two group rows,
		// which use the all-subject box. Every other row uses the topic box. Example: ticking
		// group 1 gives 111111000.
		for (int i = 0; i <= 16; i += 2)
			s += ((CompoundButton) row(a, i).findViewById(i % 12 == 0 ? R.id.cbAllSubject : R.id.cbObject)).isChecked() ? 1 : 0;
		return s;
	}

	/** Presses Start, taps the method row of the dialog, returns the started screen. */
	private static Intent start(ExcerciseActivity a, int method) {
		a.findViewById(R.id.start_button).performClick();
		ListView methods = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView();
		// The method dialog must list exactly eight entries.
		assertEquals(8, methods.getAdapter().getCount());
		// Clicks the dialog's list row directly, then idles so the next screen has been started.
		methods.performItemClick(null, method, method);
		idle();
		return shadowOf(a).getNextStartedActivity();
	}

	/** Ticks group 1 (topics 11-15) in the picker and opens the given method. */
	private static ExcerciseWithSubjectActivity exercise(int method) {
		ExcerciseActivity a = picker();
		// Ticking group 1's box ticks topics 11 to 15 with it.
		row(a, 0).findViewById(R.id.cbAllSubject).performClick();
		ExcerciseWithSubjectActivity e = Robolectric.buildActivity(ExcerciseWithSubjectActivity.class, start(a, method)).setup().get();
		idle();
		return e;
	}

	private static View question(Activity e, int q) {
		// Question q is the q-th child of answer_option_layout, holding its choice views or its
		// spinner.
		return ((ViewGroup) e.findViewById(R.id.answer_option_layout)).getChildAt(q);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String passage(Activity e) {
		return ((TextView) e.findViewById(R.id.content_webview)).getText().toString();
	}

	private static int bg(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/** The four choices of question q: s start, x selected, T true (green), F false (red). */
	private static String choices(Activity e, int q) {
		String s = "";
		for (int id : new int[] { R.id.a_answer_textview, R.id.b_answer_textview, R.id.c_answer_textview, R.id.d_answer_textview }) {
			int b = bg(question(e, q).findViewById(id));
			// Checks true, false and selected in turn, so any other resource, including the start
			// background, reads as s.
			s += b == R.drawable.background_answer_true ? "T" : b == R.drawable.background_answer_false ? "F"
					: b == R.drawable.background_answer_selected ? "x" : "s";
		}
		return s;
	}

	private static void tap(Activity e, int q, int choice) {
		int[] ids = { R.id.a_answer_textview, R.id.b_answer_textview, R.id.c_answer_textview, R.id.d_answer_textview };
		question(e, q).findViewById(ids[choice]).performClick();
	}

	/** Coloured words of the passage in order: word+ green, word- red. */
	private static String filled(Activity e) {
		Spanned s = (Spanned) ((TextView) e.findViewById(R.id.content_webview)).getText();
		String out = "";
		for (ForegroundColorSpan f : s.getSpans(0, s.length(), ForegroundColorSpan.class))
			out += s.subSequence(s.getSpanStart(f), s.getSpanEnd(f)) + (f.getForegroundColor() == 0xFF06F73A ? "+ "
					: f.getForegroundColor() == 0xFFFF0000 ? "- " : "? ");
		return out;
	}

	@Test
	public void pickerTicksByGroupByCheckAllAndByRowAndWarnsWhenNothingIsTicked() {
		ExcerciseActivity a = picker();
		// Eighteen children: nine rows, for two groups and seven topics, each followed by a
		// divider.
		assertEquals(18, ((ViewGroup) a.selectorView.findViewById(R.id.main_layout)).getChildCount());
		assertEquals("Office and Business", text(row(a, 0), R.id.tvEnTextCheckedSubject));
		assertEquals("Hợp đồng", text(row(a, 2), R.id.tvVnTextObject));
		assertEquals("Customer Service", text(row(a, 16), R.id.tvEnTextObject));

		// Start with nothing ticked shows a warning instead of the method list.
		a.findViewById(R.id.start_button).performClick();
		assertEquals("Vui lòng chọn Chủ đề hoặc Từ vựng để bắt đầu rèn luyện!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		View group1 = row(a, 0).findViewById(R.id.cbAllSubject);
		// A group box ticks and clears itself with all of its topics, leaving group 2 alone.
		group1.performClick();
		assertEquals("111111000", ticks(a));
		group1.performClick();
		assertEquals("000000000", ticks(a));
		// Tapping a topic row anywhere toggles its box; row 4 is topic 12.
		row(a, 4).performClick();
		assertEquals("001000000", ticks(a));
		row(a, 4).performClick();
		assertEquals("000000000", ticks(a));
		// Check all ticks and clears every group and topic box at once.
		a.findViewById(R.id.cbCheckAll).performClick();
		assertEquals("111111111", ticks(a));
		a.findViewById(R.id.cbCheckAll).performClick();
		assertEquals("000000000", ticks(a));
	}

	@Test
	public void startOffersEightMethodsThatOpenTheirScreensOnTheTickedTopics() {
		ExcerciseActivity a = picker();
		// Ticks topic 11 and topic 22, one from each group.
		row(a, 2).performClick();
		row(a, 16).performClick();
		Class<?>[] screens = { DetailWordActivity.class, LoopListenActivity.class, TalkExcerciseActivity.class,
				WriteExcerciseActivity.class, ExcerciseWithSubjectActivity.class, ExcerciseWithSubjectActivity.class,
				ExcerciseWithSubjectActivity.class, ExcerciseWithSubjectActivity.class };
		for (int m = 0; m < 8; m++) {
			// Cleared so each pass must fill AudioState.studyWords again; for methods 0 to 2 it
			// must hold the word ids of topics 11 and 22.
			AudioState.studyWords = null;
			Intent intent = start(a, m);
			assertEquals(screens[m].getName(), intent.getComponent().getClassName());
			List<Integer> ids = new ArrayList<Integer>();
			// Methods 0 to 2 share words through AudioState; methods 3 to 7 carry the ticked
			// topics as a serializable extra instead.
			if (m < 3) {
				for (WordItem w : AudioState.studyWords)
					ids.add(w.getWordId());
				assertEquals("[1101, 1102, 1103, 1104, 2201, 2202, 2203, 2204]", ids.toString());
				// The started screen is also built from the intent, to check it can start on those
				// words.
				Robolectric.buildActivity(screens[m].asSubclass(Activity.class), intent).setup();
			} else {
				for (Object s : (List<?>) intent.getSerializableExtra("list_subject"))
					ids.add(((Subject) s).getId());
				assertEquals("[11, 22]", ids.toString());
				// Android hands the extras on through a Parcel: the topics keep their texts and group.
				Parcel parcel = Parcel.obtain();
				intent.writeToParcel(parcel, 0);
				// The read position must go back to 0 before the intent is recreated from the same
				// Parcel.
				parcel.setDataPosition(0);
				Subject first = (Subject) ((List<?>) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("list_subject")).get(0);
				assertEquals("Contracts Hợp đồng 1", first.englishText + " " + first.vietnameseText + " " + first.parentId);
				// Methods 4 to 7 set the static currentMode to 1 to 4; method 3 opens a different
				// screen and is not checked here.
				if (m > 3)
					assertEquals(m - 3, ExcerciseWithSubjectActivity.currentMode);
			}
		}
	}

	@Test
	public void wordInContextGradesEachBlankAgainstItsWordAndNextShowsTheNextTopic() {
		// Method 4 is the word-in-context mode, with one spinner per blank.
		ExcerciseWithSubjectActivity e = exercise(4);
		assertTrue(passage(e).startsWith("Dear Ms. Tran,"));
		assertEquals("negotiate   contract   deadline   agreement   ", ((TextView) e.findViewById(R.id.list_option_textview)).getText().toString());
		String[] picks = { "negotiate", "deadline", null, "agreement" }; // right, wrong, unanswered, right
		for (int q = 0; q < 4; q++) {
			Spinner sp = (Spinner) question(e, q).findViewById(R.id.spinner);
			// Five items: the Click to select! prompt, then the four words.
			assertEquals(5, sp.getCount());
			assertEquals("Click to select!", sp.getSelectedItem());
			// Selects the item equal to the pick; null equals nothing, so question 2 stays on the
			// prompt.
			for (int i = 1; i < 5; i++)
				if (sp.getItemAtPosition(i).equals(picks[q]))
					sp.setSelection(i);
		}
		e.findViewById(R.id.submit_button).performClick();
		String marks = "";
		for (int q = 0; q < 4; q++)
			marks += bg(question(e, q).findViewById(R.id.check_button)) == R.drawable.icon_tick ? "+" : "-";
		assertEquals("+--+", marks);
		// The passage shows each blank's correct word, green when answered right and red when
		// wrong or unanswered.
		assertEquals("negotiate+ contract- deadline- agreement+ ", filled(e));

		View next = e.findViewById(R.id.rl_next_button);
		assertEquals(View.VISIBLE, next.getVisibility());
		// Next loads the next topic, whose passage starts differently, and hides itself.
		next.performClick();
		idle();
		assertEquals(View.GONE, next.getVisibility());
		assertTrue(passage(e).startsWith("Hello team,"));
	}

	@Test
	public void incompleteSentenceMarksRightWrongAndUnansweredChoices() {
		// Method 5 is incomplete sentences, with four lettered choices per question.
		ExcerciseWithSubjectActivity e = exercise(5);
		assertEquals("1. Both companies signed the ______ after two weeks of talks.", text(question(e, 0), R.id.question_textview));
		assertEquals("agreement", text(question(e, 0), R.id.b_answer_textview));
		tap(e, 0, 1);
		// A later tap on the same question replaces the earlier one: d then a leaves only a
		// selected.
		tap(e, 1, 3);
		tap(e, 1, 0);
		assertEquals("xsss", choices(e, 1));
		e.findViewById(R.id.submit_button).performClick();
		// After submit the right choice gets the true background and a wrong pick the false one,
		// alongside the right choice it missed.
		assertEquals("sTss", choices(e, 0));
		assertEquals("FsTs", choices(e, 1));
		e.findViewById(R.id.rl_next_button).performClick();
		idle();
		assertEquals("1. All staff are expected to ______ the safety training on Thursday.", text(question(e, 0), R.id.question_textview));
		e.findViewById(R.id.submit_button).performClick();
		// With nothing picked, the correct choice gets the false background.
		assertEquals("Fsss", choices(e, 0));
		assertEquals("ssFs", choices(e, 1));
	}

	@Test
	public void completeThePassageFillsEachBlankWithItsAnswerInGreenOrRed() {
		// Method 6 pairs a passage with questions whose text is only their number, as 2. shows.
		ExcerciseWithSubjectActivity e = exercise(6);
		assertTrue(passage(e).startsWith("The board asked"));
		assertEquals("2. ", text(question(e, 1), R.id.question_textview));
		tap(e, 0, 1);
		tap(e, 1, 0);
		e.findViewById(R.id.submit_button).performClick();
		assertEquals("sTss", choices(e, 0));
		assertEquals("FsTs", choices(e, 1));
		// Question 3 was left unanswered, so its correct choice d gets the false background.
		assertEquals("sssF", choices(e, 2));
		// Each blank's word is coloured by how its question went: right green, wrong or unanswered
		// red.
		assertEquals("contract+ by- deadline- ", filled(e));
	}

	@Test
	public void readingShowsThePassageAndMarksFourChoicesPerQuestion() {
		// Method 7 is reading: a passage followed by four-choice questions on it.
		ExcerciseWithSubjectActivity e = exercise(7);
		assertTrue(passage(e)
				.startsWith("MEMO\nTo: All department heads\nFrom: Legal Department\n\nThe new cleaning"));
		assertEquals("2. Who must approve changes to the terms?", text(question(e, 1), R.id.question_textview));
		tap(e, 0, 1);
		tap(e, 1, 0);
		e.findViewById(R.id.submit_button).performClick();
		assertEquals("sTss", choices(e, 0));
		assertEquals("FsTs", choices(e, 1));
		e.findViewById(R.id.rl_next_button).performClick();
		idle();
		assertTrue(passage(e).startsWith("NOTICE"));
		e.findViewById(R.id.submit_button).performClick();
		// On the next passage, with nothing picked, the correct choice b gets the false
		// background.
		assertEquals("sFss", choices(e, 0));
	}

	@Test
	public void exerciseScreenSavesANoteToTheNotesListAndOpensTheDictionary() {
		ExcerciseWithSubjectActivity e = exercise(4);
		// A blank-only note is sent first; the count below expects it to leave no row.
		for (String input : new String[] { "   ", "agenda: chương trình họp" }) {
			e.findViewById(R.id.add_button).performClick();
			AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Thêm Note", shadowOf(d).getTitle().toString());
			// noteInput is the field the activity exposes for the note dialog; its text is set
			// before the positive button is pressed.
			e.noteInput.setText(input);
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
		}
		// Reads the Node table straight from the app's database file, opened with flags 0, which
		// is read-write.
		Cursor c = SQLiteDatabase.openDatabase(e.getDatabasePath("toeic_database.sqlite").getPath(), null, 0)
				.rawQuery("SELECT Text, IDWord, Date FROM Node", null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		Calendar now = Calendar.getInstance();
		// The date is expected as day/month/year with no padding, Calendar's 0-based MONTH plus
		// one; IDWord is 0 for a note not tied to a word.
		assertEquals("agenda: chương trình họp|0|" + now.get(Calendar.DATE) + "/" + (now.get(Calendar.MONTH) + 1) + "/"
				+ now.get(Calendar.YEAR), c.getString(0) + "|" + c.getInt(1) + "|" + c.getString(2));

		// Home row 4 opens the notes list, which must show the note just saved.
		ListNoteActivity notes = Robolectric.buildActivity(ListNoteActivity.class, homeRow(4)).setup().get();
		ListView list = (ListView) notes.findViewById(R.id.lvListNote);
		View note = list.getAdapter().getView(0, null, list);
		assertEquals("agenda: chương trình họp", text(note, R.id.etContentNote));
		assertEquals(View.GONE, note.findViewById(R.id.btGoToWord).getVisibility()); // a note of no word

		// The dictionary button starts DictionaryDialogActivity, which is then built from that
		// intent to check it starts.
		e.findViewById(R.id.dic_button).performClick();
		Intent dic = shadowOf(e).getNextStartedActivity();
		assertEquals(DictionaryDialogActivity.class.getName(), dic.getComponent().getClassName());
		Robolectric.buildActivity(DictionaryDialogActivity.class, dic).setup();
	}
}
