/*
 * Exercises the pronunciation and loop-listening screens end to end under Robolectric, reaching
 * each one from the home list through the training picker. Every mp3 in assets/audio is registered
 * with the shadow MediaPlayer as one second long. Each has an event one millisecond in that
 * records the file's stripped name and its start time, so tests can assert which sounds played, in
 * what order and how far apart. Time only moves when a test idles the main looper, which drives
 * the loop's plays, delays and card changes. LoopListenActivity's static settings are read when
 * each test instance is built and are written back after the test.
 */
package com.welvirio.toeic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvirio.toeic.R;
import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.WordItem;
import com.welvirio.toeic.util.PreferenceStore;
import com.welvirio.toeic.views.WordCardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;


/**
 * Pronunciation practice and loop listening, opened from the training screen ("Rèn luyện") on the
 * first topic's words (1101-1104). Asset audio lasts one second on Robolectric's MediaPlayer.
 */
@RunWith(RobolectricTestRunner.class)
public class TalkLoopTest {
	/**
	 * JUnit builds a new instance per test, so these are read before that test changes the
	 * statics: single holds repeatTimes and all holds delaySeconds.
	 */
	final int single = LoopListenActivity.repeatTimes, all = LoopListenActivity.delaySeconds;
	/** Asset audio started, in order ("1101", "true"...), and when. */
	final List<String> played = new ArrayList<>();
	/**
	 * Parallel to played: the main-looper uptime in milliseconds of each recorded start, used to
	 * measure gaps between plays.
	 */
	final List<Long> startedAt = new ArrayList<>();
	/**
	 * Start events already counted, keyed by the player's identity hash and the uptime at which
	 * the event ran.
	 */
	final Set<String> seen = new HashSet<>();

	@Before
	public void registerAudio() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // AsyncTasks run in the test's thread
		// Robolectric keys a descriptor by its identity; key the APK's assets by their offset instead.
		DataSource.setFileDescriptorTransform((fd, offset) -> "apk@" + offset);
		// Every file in the audio folder gets the same timing, so a newly added asset is covered
		// without changes here.
		for (String f : RuntimeEnvironment.getApplication().getAssets().list("audio")) {
			AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getAssets().openFd("audio/" + f);
			// 1000 ms long with no preparation delay; the event at offset 1 runs as soon as
			// playback has begun.
			ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 0);
			// Example: snd_1101.mp3 is recorded as 1101, the word id the tests compare; the names
			// true and false also come from this folder.
			String name = f.replace("snd_", "").replace(".mp3", "");
			// The shadow may run an event twice at one instant: count one start per player and instant.
			info.scheduleEventAtOffset(1, (mp, smp) -> {
				if (seen.add(System.identityHashCode(mp) + "@" + SystemClock.uptimeMillis())) {
					played.add(name);
					startedAt.add(SystemClock.uptimeMillis());
				}
			});
			// Built from the asset's own descriptor, start offset and length, so with the
			// transform above it resolves to the key apk@offset that any player of this asset will
			// look up.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength()), info);
			// Only the offset-based key is kept, so the descriptor can be closed once registered.
			afd.close();
		}
	}

	@After
	public void restore() {
		LoopListenActivity.repeatTimes = single;
		LoopListenActivity.delaySeconds = all;
		// Drops the descriptor transform installed in registerAudio.
		DataSource.reset();
	}

	static void idle(int seconds) {
		// One millisecond past the whole seconds lets events due exactly on the boundary run.
		// Example: idle(4) advances 4001 ms, so a play ending at 1000 ms has finished.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + 1));
	}

	/** Home, "Rèn luyện", tick the first topic (Contracts, 1101-1104), Start, pick study row {@code row}. */
	static <T extends Activity> ActivityController<T> openFromTraining(Class<T> cls, int row) {
		// Each call starts from a fresh home screen; home row 2 opens the training picker.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView home = main.findViewById(R.id.lvlistSubject);
		home.performItemClick(null, 2, 2);
		ExcerciseActivity ex = Robolectric.buildActivity(ExcerciseActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		// Runs whatever is already due on the main looper before the picker's checkbox is touched.
		idle(0);
		((CheckBox) ex.selectorView.findViewById(R.id.cbObject)).setChecked(true);
		ex.findViewById(R.id.start_button).performClick();
		// row picks the study method in the dialog: these tests use 1 for loop listening and 2 for
		// talk practice, and the assert below catches a mismatch.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
		idle(0);
		Intent next = shadowOf(ex).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		// Returned as a controller so tests can drive pause and resume themselves.
		return Robolectric.buildActivity(cls, next).setup();
	}

	/** A card as the user sees it: "order word", or "-" when hidden. */
	static String card(WordCardView c) {
		// Any visibility other than VISIBLE, INVISIBLE or GONE, shows as a dash.
		return c.getVisibility() != View.VISIBLE ? "-" : ((TextView) c.findViewById(R.id.tvllOrder)).getText() + " "
				+ ((TextView) c.findViewById(R.id.tvllWord)).getText();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Hands the recognizer's candidates back to the talk screen. */
	static void speak(TalkExcerciseActivity a, String... heard) {
		a.findViewById(R.id.recognize_speech_button).performClick();
		// The speech button must start a recognizer intent for a result; that same request is then
		// answered with RESULT_OK and the given candidates in EXTRA_RESULTS.
		Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
		Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<>(Arrays.asList(heard)));
		shadowOf(a).receiveResult(asked, Activity.RESULT_OK, data);
		// Lets the screen finish handling the result, including starting its feedback sound.
		idle(0);
	}

	/** The result list's rows as "text:background". */
	static List<String> answers(TalkExcerciseActivity a) {
		ListView list = a.findViewById(R.id.listview);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView row = (TextView) list.getAdapter().getView(i, null, list);
			// A row counts as right only when its background was created from
			// background_answer_selected; any other drawable resource reads as plain.
			rows.add(row.getText() + ":" + (shadowOf(row.getBackground()).getCreatedFromResId() == R.drawable.background_answer_selected ? "right" : "plain"));
		}
		return rows;
	}

	@Test
	public void talkShowsEachWordPlaysItAndChecksTheSpokenWord() {
		// Setting the flag to true makes the intro dialog appear on start; later in this test,
		// ticking don't-show is expected to store false.
		PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putBoolean("Talk_Introduce_Flag", true);
		TalkExcerciseActivity a = openFromTraining(TalkExcerciseActivity.class, 2).get();
		Dialog intro = ShadowDialog.getLatestDialog();
		assertTrue(intro.isShowing());
		intro.findViewById(R.id.dialogButtonOK).performClick(); // "don't show" not ticked
		assertFalse(intro.isShowing());

		assertEquals("contract", text(a, R.id.en_textview));
		assertEquals("/ˈkɒntrækt/", text(a, R.id.phonetic_textview));
		assertEquals("hợp đồng", text(a, R.id.vn_textview));
		assertNotNull(((ImageView) a.findViewById(R.id.imageview)).getDrawable());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.previous_button).getVisibility());
		// Plays the current word's asset, which is recorded as its id 1101.
		a.findViewById(R.id.sound_button).performClick();
		idle(0);
		assertEquals(Arrays.asList("1101"), played);

		// A matching candidate is listed as right, and the true feedback sound is recorded after
		// the word.
		speak(a, "Contract");
		assertEquals(View.VISIBLE, a.findViewById(R.id.result_layout).getVisibility());
		assertEquals(Arrays.asList("contract:right"), answers(a));
		assertEquals("true", played.get(1));

		a.findViewById(R.id.next_button).performClick();
		// The four words come in the order contract, negotiate, deadline, agreement; previous is
		// hidden on the first and next on the last.
		assertEquals("negotiate", text(a, R.id.en_textview));
		assertEquals(View.GONE, a.findViewById(R.id.result_layout).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.previous_button).getVisibility());
		a.findViewById(R.id.next_button).performClick();
		a.findViewById(R.id.next_button).performClick();
		assertEquals("agreement", text(a, R.id.en_textview));
		assertEquals(View.INVISIBLE, a.findViewById(R.id.next_button).getVisibility());
		a.findViewById(R.id.previous_button).performClick();
		assertEquals("deadline", text(a, R.id.en_textview));
		assertEquals(View.VISIBLE, a.findViewById(R.id.next_button).getVisibility());

		// Coming back: the intro shows again until "don't show" is ticked.
		Intent again = a.getIntent();
		// Rebuilding from the same intent stands for coming back; the stored flag is still true,
		// so the intro appears again.
		Robolectric.buildActivity(TalkExcerciseActivity.class, again).setup();
		intro = ShadowDialog.getLatestDialog();
		assertTrue(intro.isShowing());
		((CheckBox) intro.findViewById(R.id.cb_dontshow)).setChecked(true);
		intro.findViewById(R.id.dialogButtonOK).performClick();
		// Read with true as the default, so the assert passes only when false was actually stored.
		assertFalse(PreferenceStore.getInstance(a).getBoolean("Talk_Introduce_Flag", true));
		Robolectric.buildActivity(TalkExcerciseActivity.class, again).setup();
		// No new dialog appears, so the latest dialog is still the one already dismissed.
		assertSame(intro, ShadowDialog.getLatestDialog());
	}

	@Test
	public void talkMatchIgnoresCaseButNeedsTheWholeWord() {
		// false skips the intro, so speak can press the screen's buttons at once.
		PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putBoolean("Talk_Introduce_Flag", false);
		TalkExcerciseActivity a = openFromTraining(TalkExcerciseActivity.class, 2).get();
		List<ShadowMediaPlayer> sounds = new ArrayList<>();
		// Collects every player created from here on; only the two feedback sounds are expected,
		// since the word itself is never played.
		ShadowMediaPlayer.setCreateListener((mp, smp) -> sounds.add(smp));
		speak(a, "a contract", "contracts");
		// Neither candidate equals the word once case is ignored, one having an extra word and one
		// a plural, so both stay plain and false plays.
		assertEquals(Arrays.asList("a contract:plain", "contracts:plain"), answers(a));
		assertEquals(Arrays.asList("false"), played);
		speak(a, "the contract", "CONTRACT");
		// When a candidate matches, the list holds only that word, shown as contract rather than
		// as it was spoken.
		assertEquals(Arrays.asList("contract:right"), answers(a));
		assertEquals(Arrays.asList("false", "true"), played);
		// One second lets both one-second feedback sounds finish so their players can reach END.
		idle(1);
		assertEquals(2, sounds.size());
		for (ShadowMediaPlayer sound : sounds) // each feedback sound lets its player go once it has played
			assertEquals(ShadowMediaPlayer.State.END, sound.getState());
	}

	@Test
	public void loopCardsTakeTurnsWithTheirOwnSettingsAndVolume() {
		// Row 1 opens loop listening with the default settings, which the settings fields show
		// below as 1 and 2.
		LoopListenActivity a = openFromTraining(LoopListenActivity.class, 1).get();
		Spinner order = a.findViewById(R.id.spTypeLoop);
		assertEquals("Tuần tự", order.getSelectedItem());
		assertEquals("Ngẫu nhiên", order.getAdapter().getItem(1));
		// After one second the first word is on the first card and its sound has started.
		idle(1);
		assertEquals("1 contract", card(a.firstPlayer));
		assertEquals("/ˈkɒntrækt/ hợp đồng", ((TextView) a.firstPlayer.findViewById(R.id.tvllPhonetic)).getText() + " "
				+ ((TextView) a.firstPlayer.findViewById(R.id.tvllVnWord)).getText());
		assertEquals("-", card(a.secondPlayer));
		assertEquals(Arrays.asList("1101"), played);
		idle(4); // one play, delaySeconds = 2 s, slide
		assertEquals("-", card(a.firstPlayer));
		assertEquals("2 negotiate", card(a.secondPlayer));
		assertEquals(Arrays.asList("1101", "1102"), played);
		idle(4);
		// The cards take turns: word 3 is back on the first card while the second is hidden.
		assertEquals("3 deadline", card(a.firstPlayer));
		assertEquals("-", card(a.secondPlayer));

		View panel = a.findViewById(R.id.setting_layout);
		a.findViewById(R.id.setting_button).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		EditText repeat = a.findViewById(R.id.repeat_editext), delay = a.findViewById(R.id.delay_editext);
		assertEquals("1 2", repeat.getText() + " " + delay.getText());
		repeat.setText("3");
		delay.setText("4");
		// Valid numbers hide the panel and are written to the static fields, which the @After
		// method restores.
		a.findViewById(R.id.save_button).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(3, LoopListenActivity.repeatTimes);
		assertEquals(4, LoopListenActivity.delaySeconds);

		((SeekBar) a.findViewById(R.id.volume_seekbar)).setProgress(3);
		assertEquals(3, ((AudioManager) a.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals("3", text(a, R.id.volume_value));
	}

	@Test
	public void loopStartsAWordLoopSingleTimesLoopAllApartAndWraps() {
		LoopListenActivity.repeatTimes = 2;
		LoopListenActivity.delaySeconds = 1;
		LoopListenActivity a = openFromTraining(LoopListenActivity.class, 1).get();
		// With two repeats and a one-second delay each word plays twice; nineteen seconds cover
		// eight plays and the start of a ninth, which wraps to 1101.
		idle(19);
		assertEquals(Arrays.asList("1101", "1101", "1102", "1102", "1103", "1103", "1104", "1104", "1101"), played);
		assertEquals("1 contract", card(a.firstPlayer));
		assertEquals("-", card(a.secondPlayer));
		long gap = startedAt.get(1) - startedAt.get(0); // one play (1 s) and delaySeconds (1 s)
		// Allows up to 100 ms either side of 2000 ms for the timers' scheduling.
		assertTrue("" + gap, Math.abs(gap - 2000) < 100);
	}

	@Test
	public void loopOrderShufflesEveryWordOnceOrKeepsTheList() {
		LoopListenActivity a = openFromTraining(LoopListenActivity.class, 1).get();
		// A copy of the list the screen was given, in its original order.
		List<WordItem> given = new ArrayList<>(AudioState.studyWords);
		Spinner order = a.findViewById(R.id.spTypeLoop);
		Set<List<WordItem>> orders = new HashSet<>();
		// Ten shuffles make an identical order every time very unlikely, so more than one distinct
		// order shows shuffling; each round also checks that the same four words are there and
		// that selection 0 restores the given order.
		for (int i = 0; i < 10; i++) {
			order.setSelection(1);
			idle(0);
			orders.add(new ArrayList<>(AudioState.studyWords));
			assertEquals(4, AudioState.studyWords.size());
			assertEquals(new HashSet<>(given), new HashSet<>(AudioState.studyWords));
			order.setSelection(0);
			idle(0);
			assertEquals(given, AudioState.studyWords);
		}
		assertTrue(orders.size() > 1);
		// The list object itself, kept to check that leaving the screen puts back that same
		// instance.
		List<WordItem> entry = AudioState.studyWords;
		order.setSelection(1);
		idle(0);
		a.onBackPressed(); // the screen below gets its own list back, not the shuffled one
		assertSame(entry, AudioState.studyWords);
	}

	@Test
	public void loopSettingsThatAreNotNumbersShowTheErrorAndKeepTheValues() {
		LoopListenActivity a = openFromTraining(LoopListenActivity.class, 1).get();
		a.findViewById(R.id.setting_button).performClick();
		((EditText) a.findViewById(R.id.repeat_editext)).setText("two");
		((EditText) a.findViewById(R.id.delay_editext)).setText("3");
		// two is not a number, so saving shows the error and keeps both settings at 1 and 2, even
		// though the delay was valid.
		a.findViewById(R.id.save_button).performClick();
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(error.isShowing());
		assertEquals("Giá trị của \"Repeat\" và \"Delay\" phải là số!", shadowOf(error).getMessage().toString());
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertFalse(error.isShowing());
		assertEquals(1, LoopListenActivity.repeatTimes);
		assertEquals(2, LoopListenActivity.delaySeconds);
		// The panel stays open after the error, so the values can be corrected.
		assertEquals(View.VISIBLE, a.findViewById(R.id.setting_layout).getVisibility());
	}

	@Test
	public void loopStopsWhenLeftAndResumesAtTheCurrentWord() {
		ActivityController<LoopListenActivity> c = openFromTraining(LoopListenActivity.class, 1);
		LoopListenActivity a = c.get();
		idle(4);
		// Four seconds plus 300 ms puts the clock inside the second word's one-second play.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // within the play of word 2
		assertEquals("2 negotiate", card(a.secondPlayer));
		assertEquals(Arrays.asList("1101", "1102"), played);
		// While paused both cards hide and nothing plays, however long the screen stays away.
		c.pause();
		idle(10);
		assertEquals("- -", card(a.firstPlayer) + " " + card(a.secondPlayer));
		assertEquals(Arrays.asList("1101", "1102"), played);
		// On resume the interrupted word plays again on the first card rather than the loop moving
		// on.
		c.resume();
		idle(1);
		assertEquals("2 negotiate", card(a.firstPlayer));
		assertEquals(Arrays.asList("1101", "1102", "1102"), played);
		idle(4); // the next word comes on the other card
		assertEquals("-", card(a.firstPlayer));
		assertEquals("3 deadline", card(a.secondPlayer));
	}

	@Test
	public void loopLeftAndReopenedInThePauseAfterAWordGoesOnWithTheNextWordAlone() {
		ActivityController<LoopListenActivity> c = openFromTraining(LoopListenActivity.class, 1);
		LoopListenActivity a = c.get();
		idle(2); // word 1 played (0.5-1.5 s); the delaySeconds pause runs until 3.5 s
		// Leaving and returning during the delay after word 1 must not replay it; the loop is
		// expected to go on with word 2 alone.
		c.pause().resume();
		idle(10); // words 2-4 play, each 3.5 s after the other; the pause after word 4 runs
		assertEquals(Arrays.asList("1101", "1102", "1103", "1104"), played);
		// This leave and return comes in the pause after word 4, so the loop wraps to word 1 and
		// then word 2 with no extra plays.
		c.pause().resume();
		idle(5);
		assertEquals(Arrays.asList("1101", "1102", "1103", "1104", "1101", "1102"), played);
		assertEquals("- 2 negotiate", card(a.firstPlayer) + " " + card(a.secondPlayer));
		for (int i = 1; i < startedAt.size(); i++) { // a play lasts 1 s: none overlaps the one before
			assertTrue(played + " " + startedAt, startedAt.get(i) - startedAt.get(i - 1) >= 1000);
		}
	}
}
