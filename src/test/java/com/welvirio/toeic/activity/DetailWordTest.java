/*
 * Drives the word detail screen and the screens it opens, starting from the home menu through the
 * Topics list to the Contracts topic, whose words 1101 to 1104 are the study list in most tests.
 * setUp records the shadow of every media player. It also reduces an asset's DataSource to its
 * offset, so a player's source can be compared with one built from the same asset. AsyncTasks run
 * inline, but a shown word's sound starts on another thread, so playback checks poll. Saved state
 * is checked after the screen is left with Back, either by reading the app's SQLite file directly
 * or through the home lists that reload it.
 */
package com.welvirio.toeic.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Looper;
import android.speech.*;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.*;

import com.welvirio.toeic.R;
import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

/** The word detail screen and the screens it opens, reached from the Topics list. */
@RunWith(RobolectricTestRunner.class)
public class DetailWordTest {
	/**
	 * The create listener fills this from whatever thread builds a player, including the one that
	 * plays a shown word, while assertPlaying iterates over it. A copy-on-write list lets that
	 * iteration run without a ConcurrentModificationException.
	 */
	private final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
	/**
	 * The home screen is built fresh for each test. It is where navigation starts, and it also
	 * supplies the assets, the database path and the package manager the helpers use.
	 */
	private MainActivity main;

	@Before
	public void setUp() {
		// The hooks are installed before the home screen is built, so its tasks and players
		// already see them. With an inline executor, an AsyncTask's background work runs on the
		// thread that calls execute.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Two descriptors of the same asset turn into the same string, which is what lets sound()
		// match the source of the app's player.
		DataSource.setFileDescriptorTransform((fd, offset) -> "apk@" + offset); // an asset is its offset
		// Every source reports a 500 ms duration and no preparation delay, so a player can be
		// prepared and started without real media.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// Keeps each new player's shadow, both for assertPlaying and for counting how many players
		// were created.
		ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Runs everything queued on the main looper, so posted work such as started activities and
	 * task results takes effect before the next assertion.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Idles first so that a pending startActivity is recorded, then consumes the next started
	 * Intent and builds the activity its component names with that Intent. It then idles again for
	 * work the new screen posts while starting. If nothing was started, the Intent is null and the
	 * call fails.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T next(Activity from) throws Exception {
		idle();
		Intent i = shadowOf(from).getNextStartedActivity();
		T a = Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
		idle();
		return a;
	}

	/**
	 * Clicks a row of the home list and returns the screen that row opens: 0 is Topics, 1 the
	 * marked words, 3 the review list and 4 the notes. The item view passed is null.
	 */
	private <T extends Activity> T home(int row) throws Exception {
		((ListView) main.findViewById(R.id.lvlistSubject)).performItemClick(null, row, row);
		return next(main);
	}

	/** Row 1 of the Topics list: Contracts, words 1101-1104. */
	private DetailWordActivity contracts() throws Exception {
		// Row 0 of the Topics list is a group header, which is why the first topic, Contracts, is
		// at position 1.
		Activity topics = home(0);
		((ListView) topics.findViewById(R.id.list_content)).performItemClick(null, 1, 1);
		return next(topics);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * Idles after the click, because many handlers post their result to the main looper.
	 */
	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	/**
	 * Builds the DataSource of the recording audio/snd_<name>.mp3 from the asset's descriptor,
	 * offset and length, the same way the app's player receives it. Through the transform set in
	 * setUp, it compares equal to the app's source.
	 */
	private DataSource sound(String name) throws Exception {
		AssetFileDescriptor a = main.getAssets().openFd("audio/snd_" + name + ".mp3");
		DataSource ds = DataSource.toDataSource(a.getFileDescriptor(), a.getStartOffset(), a.getLength());
		a.close();
		return ds;
	}

	/** Waits for a started player of ds (a shown word's sound starts from a thread). */
	private void assertPlaying(DataSource ds) throws Exception {
		// Polls for about 2 seconds, in 200 passes of 10 ms, idling on each pass. Any recorded
		// player with this source in the STARTED state passes, including one started earlier.
		for (int i = 0; i < 200; i++, Thread.sleep(10)) {
			idle();
			for (ShadowMediaPlayer p : players)
				if (ds.equals(p.getDataSource()) && p.getState() == ShadowMediaPlayer.State.STARTED) return;
		}
		fail("not playing " + ds);
	}

	/**
	 * The latest alert's custom view must be the EditText itself. Its text is set, the positive
	 * button is pressed, and the looper idles.
	 */
	private static void typeAndOk(String s) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(d).getView()).setText(s);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** An action-bar item through Sherlock; null is the home icon. */
	private static void menu(DetailWordActivity a, String title) {
		// The activity's own onCreateOptionsMenu fills the menu, so findMenuItem finds the
		// activity's items by title. A null title sends a bare item with the home id instead.
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		a.onOptionsItemSelected(title == null ? new RoboMenuItem(android.R.id.home) : menu.findMenuItem(title));
		idle();
	}

	/** The drawer settles in the draw pass, which the host does not run: run its step. */
	private static boolean homeIconOpensDrawer(DetailWordActivity a) {
		// Each call sends the home icon once, so two calls in a row open and then close the
		// drawer. Idling for a second lets the drawer's posted steps run before computeScroll
		// moves it.
		menu(a, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		a.drawerLayout.computeScroll();
		idle();
		return a.drawerLayout.isDrawerOpen(a.drawerList);
	}

	/**
	 * Back is how a test saves the screen's changes; the assertion checks that the screen really
	 * closed.
	 */
	private static void leave(DetailWordActivity a) {
		a.onBackPressed();
		idle();
		assertTrue(a.isFinishing());
	}

	/** Runs SQL on the app's database file; a SELECT gives its first column. */
	private List<String> sql(String sql) {
		// Opens the file read-write (flag 0), alongside the app's own connection. Only text
		// beginning with an exact uppercase SELECT is queried; anything else runs through execSQL
		// and yields an empty list.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("toeic_database.sqlite").getPath(), null, 0);
		List<String> rows = new ArrayList<>();
		if (sql.startsWith("SELECT")) {
			try (Cursor c = db.rawQuery(sql, null)) {
				while (c.moveToNext()) rows.add(c.getString(0));
			}
		} else db.execSQL(sql);
		db.close();
		return rows;
	}

	/**
	 * Keeps the list order, so an equality check on the result checks order as well.
	 */
	private static List<Integer> ids(List<WordItem> words) {
		List<Integer> ids = new ArrayList<>();
		for (WordItem w : words) if (w.getWordId() > 0) ids.add(w.getWordId()); // not date headers
		return ids;
	}

	@Test
	public void browseShowsTheWordsAndPlaysThem() throws Exception {
		// The topic opens on its first word, 1101, and plays its recording.
		DetailWordActivity a = contracts();
		// tvKindOf and tvVnWord are joined with no space, so the separator between them comes from
		// the screen's own text.
		assertEquals("contract /ˈkɒntrækt/ (n) hợp đồng", text(a, R.id.tvWord) + " " + text(a, R.id.tvPhonetic)
				+ " " + text(a, R.id.tvKindOf) + text(a, R.id.tvVnWord));
		assertEquals("The two companies signed a three-year contract.", text(a, R.id.tvExample));
		assertEquals("Hai công ty đã ký một hợp đồng ba năm.", text(a, R.id.tvTranslate));
		assertNotNull(a.iconImage.getDrawable());
		assertPlaying(sound("1101"));
		// The first word has no previous arrow.
		assertFalse(shown(a, R.id.ivPrevious));
		click(a, R.id.ivChangeExample);
		assertEquals("Vui lòng đọc kỹ hợp đồng trước khi ký.", text(a, R.id.tvTranslate));
		click(a, R.id.ivChangeExample); // two examples: back to the first
		assertEquals("The two companies signed a three-year contract.", text(a, R.id.tvExample));
		// Next moves to 1102 and plays its recording. In the middle of the list, both arrows show.
		click(a, R.id.ivNext);
		assertEquals("negotiate", text(a, R.id.tvWord));
		assertPlaying(sound("1102"));
		assertTrue(shown(a, R.id.ivPrevious) && shown(a, R.id.ivNext));
		// The drawer has one row per word of the list, four here, and a tap jumps straight to that
		// word. Position 3 is the last word, 1104, so the next arrow is hidden.
		ListView drawer = (ListView) a.findViewById(R.id.list_slidermenu);
		assertEquals(4, drawer.getAdapter().getCount());
		drawer.performItemClick(null, 3, 3);
		idle();
		assertEquals("agreement", text(a, R.id.tvWord));
		assertFalse(shown(a, R.id.ivNext));
		assertPlaying(sound("1104"));
		click(a, R.id.ivPrevious);
		assertEquals("deadline", text(a, R.id.tvWord));
		assertPlaying(sound("1103"));
		// The speaker must create a new player. assertPlaying alone could pass on the player that
		// started when 1103 was shown.
		int n = players.size();
		click(a, R.id.ivSpeaker);
		assertEquals(n + 1, players.size());
		assertPlaying(sound("1103"));
	}

	@Test
	public void learnLaterBoxIsSavedOnLeavingAndMarksTheWord() throws Exception {
		DetailWordActivity a = contracts();
		// Ticks the learn-later box on word 1101. The database is read only after the screen is
		// left.
		click(a, R.id.cbCheckToLeanAfter);
		leave(a);
		assertEquals(Arrays.asList("1"), sql("SELECT Checked FROM Word WHERE IDWord=1101"));
		// The marked list reloads markedWords from the database, so 1101 shows up there.
		home(1);
		assertTrue(ids(AudioState.markedWords).contains(1101));
	}

	@Test
	public void waysToRememberAreAddedDeletedAndKept() throws Exception {
		DetailWordActivity a = contracts();
		// Each Add opens a dialog, and the text entered becomes a tip in the list under the word.
		click(a, R.id.btAdd);
		typeAndOk("it's a deal");
		click(a, R.id.btAdd);
		typeAndOk("sign it");
		ListView tips = (ListView) a.findViewById(R.id.lvListHowToRemember);
		assertTrue(tips.isShown());
		assertEquals(2, tips.getAdapter().getCount());
		// Deletes the second tip, "sign it", using the delete icon on its own row.
		tips.getAdapter().getView(1, null, tips).findViewById(R.id.ivDeleteHow).performClick();
		assertEquals(1, tips.getAdapter().getCount());
		click(a, R.id.ivNext);
		click(a, R.id.ivPrevious); // back on the word, its unsaved tip is still there
		tips = (ListView) a.findViewById(R.id.lvListHowToRemember);
		assertEquals(1, tips.getAdapter().getCount());
		leave(a);
		// Reopening the topic reads the tips back from the database, which shows that the
		// remaining tip was saved on leaving.
		a = contracts();
		tips = (ListView) a.findViewById(R.id.lvListHowToRemember);
		View row = tips.getAdapter().getView(0, null, tips);
		assertEquals("it's a deal", ((TextView) row.findViewById(R.id.tvContentHow)).getText().toString());
		leave(a); // saved a second time, the apostrophe stays single
		// There is one row, so the second save added no duplicate.
		assertEquals(Arrays.asList("it's a deal"), sql("SELECT Note FROM WayRemember WHERE IDWord=1101"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void actionBarAddsNotesOpensDictionaryTrainingAndDrawer() throws Exception {
		DetailWordActivity a = contracts();
		// A note added from the action bar is tied to the shown word, as the notes list later
		// shows.
		menu(a, "AddNote");
		typeAndOk("ask legal first");
		menu(a, "Dictionary");
		assertEquals(DictionaryDialogActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Training offers seven methods. Item 2 opens the writing exercise, passing the current
		// list in order as the serializable extra list_word.
		menu(a, "Training");
		ListView methods = ShadowAlertDialog.getLatestAlertDialog().getListView();
		assertEquals(7, methods.getAdapter().getCount());
		methods.performItemClick(null, 2, 2);
		Intent write = shadowOf(a).getNextStartedActivity();
		assertEquals(WriteExcerciseActivity.class.getName(), write.getComponent().getClassName());
		assertEquals(Arrays.asList(1101, 1102, 1103, 1104), ids((List<WordItem>) write.getSerializableExtra("list_word")));
		assertTrue(homeIconOpensDrawer(a));
		assertFalse(homeIconOpensDrawer(a));
		leave(a);
		// Row 4 loads AudioState.notes, with the new note first.
		home(4);
		Note note = AudioState.notes.get(0);
		assertEquals("ask legal first 1101", note.text + " " + note.wordId);
		// Row 3 loads the review list. Its first row is a date header showing today as
		// day/month/year, unpadded; Calendar counts months from 0, hence the +1. Only 1101 was
		// shown, so it is the only word under the header.
		home(3);
		Calendar c = Calendar.getInstance();
		String today = c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
		assertEquals(today, AudioState.oldVocabulary.get(0).getDate());
		assertEquals(Arrays.asList(1101), ids(AudioState.oldVocabulary));
	}

	@Test
	public void fullMeaningIsFormattedAndSpoken() throws Exception {
		DetailWordActivity a = contracts();
		// Opens the full-meaning screen for the shown word.
		click(a, R.id.ivDetailMean);
		Activity m = next(a);
		assertEquals("contract", text(m, R.id.tvWordForMean));
		Spanned mean = (Spanned) ((TextView) m.findViewById(R.id.tvMeanForWord)).getText();
		// The screen formats the meaning into lines: part-of-speech lines start with an asterisk,
		// meaning lines with a dash, and example lines follow with their translations.
		assertEquals("* danh từ\n- hợp đồng, giao kèo\nsign a contract ký hợp đồng \nunder contract theo hợp đồng, đang có hợp đồng \n"
				+ "* động từ\n- ký kết (hợp đồng), nhận thầu\n", mean.toString());
		// The first bold span covers the example phrase and not its translation.
		StyleSpan bold = mean.getSpans(0, mean.length(), StyleSpan.class)[0];
		assertEquals("sign a contract", mean.subSequence(mean.getSpanStart(bold), mean.getSpanEnd(bold)).toString());
		// The meaning screen plays the same recording as the word itself, 1101.
		click(m, R.id.ivSpeakerMean);
		assertPlaying(sound("1101"));
	}

	@Test
	public void familyWordShowsItsFormAndSpeaks() throws Exception {
		DetailWordActivity a = contracts();
		// Word 1102 has two family words; tapping the first opens its own screen.
		click(a, R.id.ivNext);
		ListView family = (ListView) a.findViewById(R.id.lvListFamilyWord);
		assertEquals(2, family.getAdapter().getCount());
		family.performItemClick(null, 0, 0);
		Activity f = next(a);
		assertEquals("negotiation /nɪˌɡəʊʃiˈeɪʃn/ (n) cuộc đàm phán, sự thương lượng", text(f, R.id.tvWordFWAc) + " "
				+ text(f, R.id.tvPhoneticFWAc) + " " + text(f, R.id.tvKindOfFWAc) + " " + text(f, R.id.tvVnWordFWAc));
		assertEquals("The negotiation lasted three hours.", text(f, R.id.tvExampleFWAc));
		assertNotNull(((ImageView) f.findViewById(R.id.imageview)).getDrawable());
		click(f, R.id.ivSpeakerFWAc); // a family word has no recording of its own: speech
		// The asserted source is a text-to-speech URL that carries the family word as q.
		assertPlaying(DataSource.toDataSource("http://translate.google.com/translate_tts?ie=UTF-8&tl=en&q=negotiation"));
		// The mic button hands the family word, not the detail word, to MicerActivity as textread.
		click(f, R.id.ivMicFWAc);
		Intent mic = shadowOf(f).getNextStartedActivity();
		assertEquals(MicerActivity.class.getName(), mic.getComponent().getClassName());
		assertEquals("negotiation", mic.getStringExtra("textread"));
	}

	/**
	 * Registers a service that answers RecognitionService.SERVICE_INTERFACE, so the app finds a
	 * speech recognizer. Without it, MicerActivity opens on the store prompt instead, which
	 * pronunciationCheckWithoutRecognizerOffersTheStore relies on.
	 */
	private void installRecognizer() {
		ComponentName c = new ComponentName("com.google.android.voicesearch", "Recognizer");
		shadowOf(main.getPackageManager()).addServiceIfNotPresent(c);
		shadowOf(main.getPackageManager()).addIntentFilterForService(c, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
	}

	/**
	 * Opens MicerActivity directly with "contract" as the word to read, skipping the detail
	 * screen.
	 */
	private static MicerActivity micer() {
		return Robolectric.buildActivity(MicerActivity.class, new Intent().putExtra("textread", "contract")).setup().get();
	}

	/** Hands the recognizer's answer back; gives the result list shown. */
	private static List<String> hear(MicerActivity m, String... heard) {
		// Answers the pending recognizer request with RESULT_OK and the heard strings as its
		// results, then reads the latest alert's list. The list's items must be Strings.
		Intent ask = shadowOf(m).peekNextStartedActivityForResult().intent;
		shadowOf(m).receiveResult(ask, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(heard))));
		idle();
		ListAdapter list = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) shown.add((String) list.getItem(i));
		return shown;
	}

	@Test
	public void pronunciationCheckHearsTheWordRight() throws Exception {
		installRecognizer();
		DetailWordActivity a = contracts();
		// The mic button opens MicerActivity, which asks for speech recognition straight away.
		click(a, R.id.ivMic);
		MicerActivity m = next(a);
		Intent ask = shadowOf(m).peekNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, ask.getAction());
		assertEquals("en", ask.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE)); // a language tag, as recognizers read it
		// When one result equals the word, the list shows only that result and the success sound
		// plays.
		assertEquals(Arrays.asList("contract"), hear(m, "contact", "contract"));
		assertPlaying(sound("true"));
		// The screen stays open until the result dialog is dismissed, and then finishes.
		assertFalse(m.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		idle();
		assertTrue(m.isFinishing());
	}

	@Test
	public void pronunciationCheckWithoutRecognizerOffersTheStore() {
		// No recognizer is installed here, so the screen opens on the store prompt.
		MicerActivity m = micer();
		// The positive button opens the store page and finishes the screen. On a second screen,
		// the negative button starts nothing but also finishes it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent store = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " market://details?id=com.google.android.voicesearch", store.getAction() + " " + store.getDataString());
		assertTrue(m.isFinishing());
		m = micer();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertNull(shadowOf(m).getNextStartedActivity());
		assertTrue(m.isFinishing());
	}

	@Test
	public void volumeDialogSetsTheMusicVolume() throws Exception {
		AudioManager audio = (AudioManager) main.getSystemService(Activity.AUDIO_SERVICE);
		// The music stream is set before the screen opens, so the seek bar's starting value shows
		// that the volume is read when the dialog opens.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		DetailWordActivity a = contracts();
		click(a, R.id.ivVolume);
		Dialog d = ShadowDialog.getLatestDialog();
		SeekBar bar = (SeekBar) d.findViewById(R.id.volume_seekbar);
		assertEquals(5, bar.getProgress());
		// Moving the bar sets the stream at once, before OK is pressed; OK only closes the dialog.
		bar.setProgress(2);
		assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		d.findViewById(R.id.ok_button).performClick();
		assertFalse(d.isShowing());
	}

	@Test
	public void leavingWritesOnlyChangedBoxesAndShownWords() throws Exception {
		Activity marked = home(1); // the marked-words list hands over 1103, 1204, 2202 (all Checked=1)
		// Check-all followed by method 0 opens the detail screen on all three marked words.
		click(marked, R.id.cbCheckAll);
		click(marked, R.id.btHelp);
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		DetailWordActivity a = next(marked);
		assertEquals(Arrays.asList(1103, 1204, 2202), ids(AudioState.studyWords));
		// The table and trigger are created after the screen opened, so Rewritten logs only the
		// Word updates made from this point on, which means those made on leaving.
		sql("CREATE TABLE Rewritten(IDWord INTEGER)");
		sql("CREATE TRIGGER log AFTER UPDATE ON Word BEGIN INSERT INTO Rewritten VALUES(new.IDWord); END");
		click(a, R.id.ivNext);
		click(a, R.id.cbCheckToLeanAfter); // 1204 un-marked; 1103 shown, box kept; 2202 never shown
		leave(a);
		// Only 1204 was written: an unchanged box and a word that was never shown cause no update.
		assertEquals(Arrays.asList("1204"), sql("SELECT IDWord FROM Rewritten"));
		// 1103 and 2202 keep their mark of 1, while 1204 becomes 0.
		assertEquals(Arrays.asList("1", "0", "1"), sql("SELECT Checked FROM Word WHERE IDWord IN (1103, 1204, 2202) ORDER BY IDWord"));
		// The review table gets only the two words that were shown, 1103 and 1204.
		assertEquals(Arrays.asList("1103", "1204"), sql("SELECT IDWord FROM OldVocabulary ORDER BY IDWord"));
	}

	@Test
	public void oneWordListHasNoArrowsNoOtherExampleAndNoTraining() throws Exception {
		AudioState.studyWords = new DatabaseHelper(main).getWordsByIds(Arrays.asList(1104)); // as the lists load by id
		// Built with no Intent; the screen reads its words from AudioState.studyWords.
		DetailWordActivity a = Robolectric.buildActivity(DetailWordActivity.class).setup().get();
		idle();
		String example = "The manager and the union reached an agreement.";
		assertEquals(example, text(a, R.id.tvExample));
		// A single word shows neither arrow.
		assertFalse(shown(a, R.id.ivPrevious) || shown(a, R.id.ivNext));
		// With only one example, the button shows a toast and the example stays the same.
		click(a, R.id.ivChangeExample);
		assertEquals("Chỉ có một hoặc chưa có ví dụ cho từ này", ShadowToast.getTextOfLatestToast());
		assertEquals(example, text(a, R.id.tvExample));
		// With a single word, Training only shows a toast and opens no method dialog.
		menu(a, "Training");
		assertEquals("Có quá ít từ nên không thể thực hành!", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void pronunciationCheckMatchesOnlyTheExactWord() throws Exception {
		installRecognizer();
		// None of these equals "contract" exactly: one differs in case, one adds an s, and one has
		// a trailing space. When nothing matches, every result is listed and the failure sound
		// plays.
		List<String> heard = Arrays.asList("Contract", "contracts", "contract ");
		assertEquals(heard, hear(micer(), heard.toArray(new String[0])));
		assertPlaying(sound("false"));
	}
}
