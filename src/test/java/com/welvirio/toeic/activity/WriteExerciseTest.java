/*
 * Robolectric tests that drive the spelling exercise through the app's own navigation: a home list
 * row, then the marked-words list or the topic picker, then a dialog row, then the exercise built
 * from the intent that was actually started. The setup runs AsyncTasks inline, makes asset data
 * sources comparable by offset and records every MediaPlayer created, so assertPlaying can check
 * that the newest player plays the current word's audio. Helpers tap letter tiles whose tag "0"
 * marks them free, and read the tiles' tags and the check icon's resource id. Most tests cancel
 * the timer task so the scores do not drift with real time.
 */
package com.welvirio.toeic.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.welvirio.toeic.R;
import com.welvirio.toeic.model.WordItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The spelling exercise ("Luyện viết"), entered from the screens that start it. */
@RunWith(RobolectricTestRunner.class)
public class WriteExerciseTest {
	/**
	 * Filled by the create listener in creation order, so the last element is the newest player;
	 * tests compare its size before and after an action to count new sounds.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<>();
	/**
	 * The home activity after setup(); every flow starts from its list, and its assets and "level"
	 * preferences are the app's own.
	 */
	private MainActivity main;

	@Before
	public void setUp() {
		// Runs AsyncTask work on the calling thread, so loaded data is in place before the next
		// assertion rather than left pending.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// An asset is known by its offset in the package, whichever descriptor opened it.
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
		// Every source reports a 1000 ms duration and no preparation delay, so a player can be
		// prepared and started for any asset offset.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// setup() takes the activity through create, start and resume, so its list is laid out and
		// clickable.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Runs every task posted to the paused main looper; clicks that post work need this before
	 * their effects can be asserted.
	 */
	private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

	/**
	 * Reads the intent the activity last started, checks its target class and builds that class
	 * with the same intent so it sees the same extras; with no started intent, intent is null and
	 * the test fails there.
	 */
	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private void openHomeRow(int row) {
		ListView list = (ListView) main.findViewById(R.id.lvlistSubject);
		// Passes null as the view, with both the position and the id set to the row index.
		list.performItemClick(null, row, row);
		idle();
	}

	/** Home, "Từ vựng đánh dấu", all ticked: words 1103, 1204, 2202. */
	private ListCheckedVocabularyActivity markedList() {
		openHomeRow(1);
		// Row 1 of the home list opens the marked-words list.
		ListCheckedVocabularyActivity list = next(main, ListCheckedVocabularyActivity.class);
		((CheckBox) list.findViewById(R.id.cbCheckAll)).setChecked(true);
		return list;
	}

	/** The study dialog's row "Luyện viết"; the countdown is stopped so the scores are exact. */
	private static WriteExcerciseActivity writeFrom(ListCheckedVocabularyActivity list, boolean stopClock) {
		// btHelp opens the study dialog; row 3 of that dialog starts the exercise.
		list.findViewById(R.id.btHelp).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		WriteExcerciseActivity write = next(list, WriteExcerciseActivity.class);
		// Cancelling the countdown keeps the points fixed while a test runs.
		if (stopClock)
			write.timerTask.cancel();
		return write;
	}

	private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

	/**
	 * Compares icons by the resource id their drawable was created from, such as icon_tick or
	 * icon_delete.
	 */
	private static int checkIcon(WriteExcerciseActivity w) { return shadowOf(w.checkButton.getBackground()).getCreatedFromResId(); }

	@Test
	public void topicPickerLevelChoiceShowsTheWordPlaysItAndCountsDown() throws Exception {
		// A saved level of 4 is why levels 1 to 4 are enabled and level 5 is not in the loop
		// below.
		main.getSharedPreferences("level", 0).edit().putInt("write_level", 4).commit();
		openHomeRow(2);
		ExcerciseActivity picker = next(main, ExcerciseActivity.class);
		// Lets the picker finish loading its topics before they are all ticked.
		idle();
		((CheckBox) picker.findViewById(R.id.cbCheckAll)).setChecked(true);
		picker.findViewById(R.id.start_button).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		Intent started = shadowOf(picker).getNextStartedActivity();
		assertEquals(WriteExcerciseActivity.class.getName(), started.getComponent().getClassName());
		ActivityController<WriteExcerciseActivity> screen = Robolectric.buildActivity(WriteExcerciseActivity.class, started).setup();
		WriteExcerciseActivity w = screen.get();
		// All seven ticked topics are passed on to the exercise.
		assertEquals(7, w.subjectList.size());
		int[] buttons = { R.id.level1_button, R.id.level2_button, R.id.level3_button, R.id.level4_button, R.id.level5_button };
		for (int i = 0; i < 5; i++)
			assertEquals(i < 4, w.findViewById(buttons[i]).isEnabled());

		w.findViewById(R.id.level4_button).performClick();
		idle();
		// Choosing a level hides the level chooser.
		assertEquals(View.GONE, w.findViewById(R.id.choose_level_layout).getVisibility());
		assertEquals("Level 4", text(w, R.id.level_textview));
		assertEquals(4, w.wordList.size()); // the first topic only
		WordItem word = w.currentWord;
		// The first word belongs to topic 11, the first topic.
		assertEquals(11, word.getSubjectId());
		String en = word.getEnglish();
		assertNotNull(w.imageView.getDrawable());
		assertEquals(word.getPhonetic(), text(w, R.id.phonetic_textview));
		assertEquals("", text(w, R.id.vn_textview)); // no meaning from level 4 on
		assertEquals(2 * en.length() - 1, w.editLayout.getChildCount());
		assertEquals("", w.editLayout.getText());
		StringBuilder tiles = new StringBuilder();
		for (TextView t : w.wordLayout.getListTextViews())
			tiles.append(t.getText());
		// The tiles are the word's uppercase letters in some order; sorting both arrays compares
		// them as multisets.
		char[] a = tiles.toString().toCharArray(), b = en.toUpperCase().toCharArray();
		Arrays.sort(a);
		Arrays.sort(b);
		assertArrayEquals(b, a);
		assertPlaying(word);

		int start = 4 * en.length(); // level 4: 4 points, i.e. seconds, a letter
		Thread.sleep(2200); // java.util.Timer ticks in real time
		idle();
		int left = Integer.parseInt(text(w, R.id.time_textview)); // under a minute: seconds only
		// After about 2.2 s, at least one tick and fewer than ten seconds must be gone: with 6
		// letters, start is 24, so left must be between 15 and 23.
		assertTrue(left < start && left > start - 10);
		w.nextButton.performClick();
		// With four words in the topic, the second is third from the end.
		tap(w, w.currentWord.getEnglish()); // right at the third word from the end: the next topic comes
		// The next topic's four words are appended, the last of them from topic 12.
		assertEquals(8, w.wordList.size());
		assertEquals(12, w.wordList.get(7).getSubjectId());

		screen.pause().stop().destroy(); // leaving stops the countdown
		// Lets a tick already in flight finish, so wordScore is read after it.
		Thread.sleep(200);
		int atLeave = w.wordScore;
		Thread.sleep(1500);
		// Over 1.5 s the score does not change, so no tick runs after destroy.
		assertEquals(atLeave, w.wordScore);
	}

	@Test
	public void markedWordsSpellingFillsCellsChecksReplaysAndMovesOn() throws Exception {
		WriteExcerciseActivity w = writeFrom(markedList(), true);
		// The three ticked marked words.
		assertEquals(3, w.wordList.size());
		w.findViewById(R.id.level1_button).performClick();
		String en = w.currentWord.getEnglish();
		tap(w, en.substring(0, 2));
		// Level 1 shows the meaning while the word is spelled.
		assertEquals(w.currentWord.getVietnamese(), text(w, R.id.vn_textview));
		assertEquals(en.substring(0, 2), w.editLayout.getText());
		w.findViewById(R.id.delete_button).performClick(); // takes back the last letter
		assertEquals(en.substring(0, 1), w.editLayout.getText());
		tap(w, en.substring(1));
		assertEquals(en, w.editLayout.getText());
		// Once every cell is filled the word is checked: a right spelling shows the tick and gives
		// 100 for the only word answered so far.
		assertEquals(View.VISIBLE, w.checkButton.getVisibility());
		assertEquals(R.drawable.icon_tick, checkIcon(w));
		assertEquals("100", text(w, R.id.score_textview));

		int played = players.size();
		w.findViewById(R.id.sound_button).performClick();
		// The sound button creates exactly one new player, which plays the current word.
		assertEquals(played + 1, players.size());
		assertPlaying(w.currentWord);

		WordItem first = w.currentWord;
		w.findViewById(R.id.next_button).performClick();
		assertNotSame(first, w.currentWord);
		// Moving on hides the check button, clears the cells and plays the new word.
		assertEquals(View.GONE, w.checkButton.getVisibility());
		assertEquals("", w.editLayout.getText());
		assertEquals(w.currentWord.getPhonetic(), text(w, R.id.phonetic_textview));
		assertPlaying(w.currentWord);
	}

	@Test
	public void wordDetailTrainingRunEndsWithResultThenReviewBrowsesAnswers() throws Exception {
		ListCheckedVocabularyActivity list = markedList();
		list.findViewById(R.id.btHelp).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // "Học lại từ"
		DetailWordActivity detail = next(list, DetailWordActivity.class);
		RoboMenu menu = new RoboMenu(detail); // the action bar's menu, as the window builds it
		// Filling a RoboMenu by hand stands in for the window building the action bar; the loop
		// then keeps the item titled "Training".
		detail.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		MenuItem training = null;
		for (int i = 0; i < menu.size(); i++)
			if ("Training".equals(menu.getItem(i).getTitle().toString()))
				training = menu.getItem(i);
		detail.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, training);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // "Luyện viết"
		// The level is stored before the exercise activity is built from the intent.
		main.getSharedPreferences("level", 0).edit().putInt("write_level", 3).commit();
		WriteExcerciseActivity w = next(detail, WriteExcerciseActivity.class);
		w.timerTask.cancel();
		w.findViewById(R.id.level3_button).performClick(); // the last level that shows the meaning
		List<String> words = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			words.add(w.currentWord.getEnglish());
			// Each word is recorded before it is answered or skipped, in play order.
			if (i != 1) // the second word left unanswered
				tap(w, w.currentWord.getEnglish());
			w.findViewById(R.id.next_button).performClick();
		}
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(result.isShowing());
		assertTrue(shadowOf(result).getMessage().toString().startsWith("Xin chúc mừng"));
		// Two of three words right at level 3 raise the saved level to 4, and the label follows.
		assertEquals(4, w.getSharedPreferences("level", 0).getInt("write_level", 1));
		assertEquals("Level 4", text(w, R.id.level_textview));

		result.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // "Review"
		idle();
		for (int i = 0; i < 3; i++) {
			if (i > 0)
				w.nextButton.performClick();
			String en = words.get(i);
			assertEquals(en, text(w, R.id.en_textview));
			assertEquals(w.currentWord.getVietnamese(), text(w, R.id.vn_textview)); // each word's own meaning
			assertEquals(View.VISIBLE, w.findViewById(R.id.en_textview).getVisibility());
			// The previous button is hidden on the first word and the next button on the last.
			assertEquals(i == 0 ? View.INVISIBLE : View.VISIBLE, w.previousButton.getVisibility());
			assertEquals(i == 2 ? View.INVISIBLE : View.VISIBLE, w.nextButton.getVisibility());
			// The unanswered word shows the cross icon and keeps empty cells; answered words show
			// their letters.
			assertEquals(i == 1 ? R.drawable.icon_delete : R.drawable.icon_tick, checkIcon(w));
			StringBuilder cells = new StringBuilder();
			for (int c = 0; c < w.editLayout.getChildCount(); c += 2)
				cells.append(((TextView) w.editLayout.getChildAt(c)).getText());
			assertEquals(i == 1 ? "" : en, cells.toString());
		}
		w.previousButton.performClick();
		// Going back from the last word shows the second again.
		assertEquals(words.get(1), text(w, R.id.en_textview));
	}

	@Test
	public void checkingAWordCrossesAWrongAnswerAndScoresARightOne() {
		WriteExcerciseActivity w = writeFrom(markedList(), true);
		w.findViewById(R.id.level1_button).performClick();
		int first = w.currentWord.getEnglish().length();
		tap(w, w.currentWord.getEnglish());
		assertEquals("100", text(w, R.id.score_textview));
		w.nextButton.performClick();

		String en = w.currentWord.getEnglish();
		// The reversed word uses exactly the word's tiles, so every cell fills and the word is
		// checked, and since the icon is a cross the word is not read the same both ways.
		String wrong = new StringBuilder(en).reverse().toString();
		tap(w, wrong);
		assertEquals(wrong, w.editLayout.getText());
		assertEquals(View.VISIBLE, w.checkButton.getVisibility());
		assertEquals(R.drawable.icon_delete, checkIcon(w));
		// A wrong answer adds nothing to the score.
		assertEquals("100", text(w, R.id.score_textview));
		for (int i = 0; i < en.length(); i++)
			w.findViewById(R.id.delete_button).performClick();
		assertEquals(View.GONE, w.checkButton.getVisibility());
		assertEquals("", w.editLayout.getText());
		// Deleting each letter sets its tile's tag back to "0", so none is left taken.
		assertFalse(selected(w).contains("1")); // each tapped tile was kept once and is free again

		tap(w, en);
		assertEquals(R.drawable.icon_tick, checkIcon(w));
		// the word's points as a share of all points shown so far: 10 a letter at level 1
		assertEquals(100 + (int) (100.0 * en.length() / (first + en.length())) + "", text(w, R.id.score_textview));
		w.findViewById(R.id.delete_button).performClick(); // an answered word keeps its letters
		assertEquals(en, w.editLayout.getText());
	}

	@Test
	public void hintTypesTheNextRightLetterCostsScoreAndDeleteFreesTheHintedTile() {
		WriteExcerciseActivity w = writeFrom(markedList(), true);
		w.findViewById(R.id.level1_button).performClick();
		String en = w.currentWord.getEnglish();
		// Uppercase, since the tiles show uppercase letters.
		String second = ("" + en.charAt(1)).toUpperCase();
		tap(w, en.substring(0, 1));
		// One tile taken, by the first letter.
		String afterFirst = selected(w);
		for (TextView t : w.wordLayout.getListTextViews())
			if ("0".equals(t.getTag()) && !t.getText().toString().equals(second)) {
				t.performClick(); // a wrong second letter
				break;
			}

		w.helpButton.performClick();
		assertEquals(en.substring(0, 2), w.editLayout.getText());
		String afterHint = selected(w); // the wrong tile freed, one tile of the right letter taken
		// Counting non-"0" tags: the first-letter tile and the hinted tile are taken, the wrong
		// tile is free again.
		assertEquals(2, afterHint.replace("0", "").length());
		for (int i = 0; i < en.length(); i++)
			if (afterHint.charAt(i) != afterFirst.charAt(i))
				assertEquals(second, w.wordLayout.getListTextViews()[i].getText().toString());

		w.findViewById(R.id.delete_button).performClick();
		assertEquals(en.substring(0, 1), w.editLayout.getText());
		assertEquals(afterFirst, selected(w)); // the hinted tile is free, the tapped one still taken

		tap(w, en.substring(1));
		assertEquals(R.drawable.icon_tick, checkIcon(w));
		// One hinted letter out of n takes away that letter's share: with 8 letters, (int) (100 -
		// 12.5) = 87.
		assertEquals((int) (100 - 100.0 / en.length()) + "", text(w, R.id.score_textview));
	}

	/** Plays the three marked words, answering only the last, with all but two letters hinted. */
	private static WriteExcerciseActivity playLastOnly(ListCheckedVocabularyActivity list, boolean hinted) {
		WriteExcerciseActivity w = writeFrom(list, true);
		w.findViewById(R.id.level1_button).performClick();
		// The first two words are skipped unanswered.
		w.nextButton.performClick();
		w.nextButton.performClick();
		String en = w.currentWord.getEnglish();
		// Hints every letter except the last two.
		for (int i = 0; hinted && i < en.length() - 2; i++)
			w.helpButton.performClick();
		// Taps only the letters after those already in the cells.
		tap(w, en.substring(w.editLayout.getText().length()));
		assertEquals(R.drawable.icon_tick, checkIcon(w));
		w.nextButton.performClick();
		return w;
	}

	@Test
	public void aTenthOfThePointsUnlocksTheNextLevelAndThoatCloses() {
		ListCheckedVocabularyActivity list = markedList();
		// 8 of the 250 points (10 a letter over 25 letters): the level stays
		WriteExcerciseActivity w = playLastOnly(list, true);
		// Two typed letters at 10 points each make 20 of the 250 points, shown as 8.
		assertEquals("8", text(w, R.id.score_textview));
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(result).getMessage().toString().startsWith("Bạn đã hoàn thành"));
		// At 8 the saved level stays at 1, and the label says so.
		assertEquals(1, w.getSharedPreferences("level", 0).getInt("write_level", 1));
		assertEquals("Level 1", text(w, R.id.level_textview));
		result.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // "Thoát"
		idle();
		assertTrue(w.isFinishing());

		// 32 or 36 of 250, i.e. more than a tenth: level 2 opens
		w = playLastOnly(list, false);
		// Nine or eight letters typed by hand, at 10 each, give 90 or 80 points, shown as 36 or
		// 32.
		assertTrue(Integer.parseInt(text(w, R.id.score_textview)) >= 32);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Xin chúc mừng"));
		assertEquals(2, w.getSharedPreferences("level", 0).getInt("write_level", 1));
		w = writeFrom(list, true);
		// A new exercise from the same list reads the saved level 2, so only levels 1 and 2 are
		// enabled.
		assertTrue(w.findViewById(R.id.level2_button).isEnabled());
		assertFalse(w.findViewById(R.id.level3_button).isEnabled());
	}

	@Test
	public void reviewBrowsesWithoutRecordingOrScoringAgain() {
		WriteExcerciseActivity w = writeFrom(markedList(), true);
		w.findViewById(R.id.level1_button).performClick();
		WordItem skipped = w.currentWord;
		w.nextButton.performClick(); // left unanswered
		for (int i = 0; i < 2; i++) {
			tap(w, w.currentWord.getEnglish());
			w.nextButton.performClick();
		}
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		// Taken just before review starts, to show that review changes none of them.
		String score = text(w, R.id.score_textview);
		int total = w.totalScore, played = players.size();
		result.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Review starts again at the first word, which was skipped.
		assertSame(skipped, w.currentWord);
		tap(w, skipped.getEnglish()); // its free tiles, in the right order
		w.nextButton.performClick();
		w.nextButton.performClick();
		w.previousButton.performClick();
		assertEquals(score, text(w, R.id.score_textview));
		assertEquals(total, w.totalScore);
		// Still three answers recorded; review adds none.
		assertEquals(3, w.answers.size());
		// Browsing plays no sound and opens no new dialog.
		assertEquals(played, players.size());
		assertSame(result, ShadowAlertDialog.getLatestAlertDialog());
		// Two of three right at level 1 raised the level to 2 when the result was shown, and
		// review does not change it.
		assertEquals(2, w.getSharedPreferences("level", 0).getInt("write_level", 1));
	}

	/** Taps, for each letter, the first free tile showing it. */
	private static void tap(WriteExcerciseActivity w, String letters) {
		for (char c : letters.toCharArray())
			for (TextView t : w.wordLayout.getListTextViews())
				if (t.getText().toString().equals(("" + c).toUpperCase()) && "0".equals(t.getTag())) {
					t.performClick();
					break;
				}
	}

	/**
	 * Joins the tiles' tags in tile order, e.g. "0100" when only the second of four tiles is
	 * taken.
	 */
	private static String selected(WriteExcerciseActivity w) {
		StringBuilder s = new StringBuilder();
		for (TextView t : w.wordLayout.getListTextViews())
			s.append(t.getTag());
		return s.toString();
	}

	private void assertPlaying(WordItem word) throws Exception {
		// Opens the word's audio asset the same way the app does; the descriptor transform turns
		// both sources into "asset@" plus the offset, so the two compare equal.
		AssetFileDescriptor afd = main.getAssets().openFd("audio/snd_" + word.getWordId() + ".mp3");
		ShadowMediaPlayer last = players.get(players.size() - 1);
		assertEquals(DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength()),
				last.getDataSource());
		// The newest player must be playing, not only prepared.
		assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
	}
}
