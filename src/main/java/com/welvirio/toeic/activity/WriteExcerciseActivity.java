/*
 * Runs a spelling exercise. The user picks a level, and words come either from a word list passed
 * in the intent or, for a subject, from LoadWordsTask; each word is shown with its image,
 * phonetic, audio and letter layouts for building the answer. Listeners created in onCreate
 * receive the activity and handle letter choice, answer checking, replay, navigation and the help
 * button. Each shown word adds its maximum score, taken from levelBase and the word's length, to
 * totalScore, and a Timer runs timerTask every second. Answered words, their answers and their
 * letter views are kept in three parallel lists for review.
 */
package com.welvirio.toeic.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvirio.toeic.R;
import com.welvirio.toeic.audio.AssetNameBuilder;
import com.welvirio.toeic.model.DatabaseHelper;
import com.welvirio.toeic.model.Subject;
import com.welvirio.toeic.model.WordItem;
import com.welvirio.toeic.views.EditLayoutForWriteExcercise;
import com.welvirio.toeic.views.WordLayoutForWriteExcercise;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class WriteExcerciseActivity extends Activity implements
	OnClickListener
{
    WordLayoutForWriteExcercise wordLayout;
    EditLayoutForWriteExcercise editLayout;
    ImageView imageView;
    TextView phoneticTextView;
    TextView vietnameseTextView;
    TextView englishTextView;
    TextView timeTextView;
    TextView scoreTextView;
    ArrayList<Subject> subjectList;
    WordItem currentWord;
    /**
     * The word pool; pickNextWord shuffles it in place from currentIndex onward.
     */
    ArrayList<WordItem> wordList = new ArrayList<WordItem>();
    DatabaseHelper dbHelper;
    /**
     * The position in wordList while practising and in the answered lists while reviewing; onClick
     * also uses it to pick the subject.
     */
    int currentIndex = 0;
    int subjectIndex = 0;
    /**
     * 1 to 5 once chosen; showWord indexes levelBase with level-1, so 0 would throw.
     */
    int level = 0;
    private int initialScore = 0;
    int totalScore = 0;
    /**
     * Volatile because timerTask runs on the Timer's own thread, while showWord writes the value
     * on the UI thread.
     */
    volatile int wordScore = 0;
    int score = 0;
    int hintCount = 0;
    /**
     * Points per letter by level: level 1 gives 10 and level 5 gives 2.
     */
    private int[] levelBase =
    { 10, 8, 6, 4, 2 };
    boolean answered = false;
    boolean reviewMode = false;
    /**
     * answeredWords, answers and answerLetterViews are parallel, so entry i of each belongs to the
     * same word.
     */
    ArrayList<WordItem> answeredWords = new ArrayList<WordItem>();
    ArrayList<String> answers = new ArrayList<String>();
    ArrayList<TextView[]> answerLetterViews = new ArrayList<TextView[]>();
    private ImageView deleteButton;
    private Button soundButton;
    private MediaPlayer mediaPlayer;
    Button helpButton;
    Button previousButton;
    Button nextButton;
    /**
     * Scheduled only once, by the first showWord, and stopped in onDestroy.
     */
    TimerTask timerTask = new WriteCountdownTask(this);
    private Timer timer;
    private Random rand = new Random(System.currentTimeMillis());

    // Shows an already answered word with the user's answer and a tick or cross
    static void showAnsweredWord(WriteExcerciseActivity activity)
    {
	// The help button is hidden during review; next and previous are shown, then hidden again at
	// the ends of answeredWords.
	activity.helpButton.setVisibility(View.GONE);
	activity.nextButton.setVisibility(View.VISIBLE);
	activity.previousButton.setVisibility(View.VISIBLE);
	if (activity.currentIndex == 0)
	{
	    activity.previousButton.setVisibility(View.INVISIBLE);
	}
	if (activity.currentIndex == activity.answeredWords.size() - 1)
	{
	    activity.nextButton.setVisibility(View.INVISIBLE);
	}
	activity.currentWord = activity.answeredWords.get(activity.currentIndex);
	// Exact, case-sensitive comparison with the stored English text decides tick or cross.
	if (activity.answers.get(activity.currentIndex).equals(
		activity.answeredWords.get(activity.currentIndex).getEnglish()))
	{
	    activity.checkButton.setBackgroundResource(R.drawable.icon_tick);
	}
	else
	{
	    activity.checkButton.setBackgroundResource(R.drawable.icon_delete);
	}
	activity.checkButton.setVisibility(View.VISIBLE);
	// From level 4 upward the meaning text is not set.
	if (activity.level < 4)
	{
	    activity.vietnameseTextView.setText(activity.currentWord.getVietnamese());
	}
	try
	{
	    InputStream image = activity.getAssets().open("image/"
		    + getImageName(activity.currentWord.getWordId()) + ".jpg");
	    activity.imageView.setImageDrawable(Drawable.createFromStream(image, null));
	    image.close();
	}
	catch (IOException e)
	{
	    e.printStackTrace();
	}
	// The saved answer is shown in slots sized by the correct word's length, together with the
	// letter views saved for that word.
	activity.editLayout.showWord(activity.answers.get(activity.currentIndex),
		activity.answeredWords.get(activity.currentIndex).getEnglish().length());
	activity.wordLayout.setListTextViews(activity.answerLetterViews
		.get(activity.currentIndex));
	// Review reveals the English word, which showWord does not set while the word is being
	// practised.
	activity.englishTextView.setVisibility(View.VISIBLE);
	activity.englishTextView.setText(activity.answeredWords.get(
		activity.currentIndex).getEnglish());
	activity.phoneticTextView.setText(activity.answeredWords.get(
		activity.currentIndex).getPhonetic());
    }

    private static String getImageName(int wordId)
    {
	return new AssetNameBuilder().buildImageName(wordId);
    }

    /**
     * Swaps a random word from positions currentIndex to size-1 into currentIndex and returns it.
     * Earlier positions are untouched, so calls with an advancing currentIndex give a shuffle
     * without repeats. It needs currentIndex < size, otherwise nextInt gets zero or less and
     * throws.
     */
    final WordItem pickNextWord()
    {
	int randIndex = currentIndex
		+ rand.nextInt(wordList.size() - currentIndex);

	WordItem choosenWord = wordList.get(randIndex);

	// Each add/remove pair overwrites one slot: with [A,B,C,D,E], currentIndex 2 and randIndex 4,
	// the first pair gives [A,B,C,D,C] and the second [A,B,E,D,C]; when randIndex equals
	// currentIndex the list is unchanged.
	wordList.add(randIndex, wordList.get(currentIndex));
	wordList.remove(randIndex + 1);

	wordList.add(currentIndex, choosenWord);
	wordList.remove(currentIndex + 1);
	return choosenWord;
    }

    private void showWord(WordItem word)
    {
	hintCount = 0;
	answered = false;
	checkButton.setVisibility(View.GONE);
	try
	{
	    // Everything up to the scoring sits in this try, so an image that fails to open also skips
	    // the text, letters, audio and score for this word.
	    InputStream image = getAssets().open("image/" + getImageName(word.getWordId()) + ".jpg");
	    imageView.setImageDrawable(Drawable.createFromStream(image, null));
	    image.close();
	    phoneticTextView.setText(word.getPhonetic());
	    if (level < 4)
	    {
		vietnameseTextView.setText(word.getVietnamese());
	    }
	    editLayout.setLetterCount(word.getEnglish().length());
	    wordLayout.setWord(word.getEnglish());
	    playAudio(word);
	    synchronized (this)
	    {
		// The maximum score for the word: level 2 and a six-letter word give 8 × 6 = 48, and
		// totalScore grows by that amount each time a word is shown.
		wordScore = levelBase[level-1] * word.getEnglish().length();
		initialScore = wordScore;
		totalScore += wordScore;
	    }
	    // The null check schedules timerTask only once, since Timer rejects a task that was
	    // already scheduled.
	    if (timer == null)
	    {
		timer = new Timer();
		try
		{
		    // The task starts at once and repeats every 1000 ms.
		    timer.schedule(timerTask, 0, 1000);
		}
		catch (Exception e)
		{
		    e.printStackTrace();
		}
	    }
	}
	catch (IOException e)
	{
	    e.printStackTrace();
	}
    }

    final void nextWord()
    {
	currentWord = pickNextWord();
	showWord(currentWord);
    }

    final void playAudio(WordItem word)
    {
	// Releasing the old player first keeps a single player and stops the previous sound.
	if (mediaPlayer != null)
	{
	    mediaPlayer.release();
	    mediaPlayer = null;
	}
	mediaPlayer = new MediaPlayer();
	try
	{
	    AssetManager am = getAssets();
	    AssetFileDescriptor afd = am.openFd("audio/"
		    + new AssetNameBuilder().buildAudioName(word.getWordId())
		    + ".mp3");
	    mediaPlayer.setDataSource(afd.getFileDescriptor(),
		    afd.getStartOffset(), afd.getLength());
	    afd.close();
	    mediaPlayer.prepare();
	    mediaPlayer.start();
	}
	catch (IOException e)
	{
	    e.printStackTrace();
	}
    }

    /**
     * These static helpers act on the activity passed in, so other classes in the package can call
     * showWord or set the answered and review flags.
     */
    static void displayWord(WriteExcerciseActivity activity, WordItem word)
    {
	activity.showWord(word);
    }

    static void setAnswered(WriteExcerciseActivity activity)
    {
	activity.answered = true;
    }

    static void setReviewMode(WriteExcerciseActivity activity)
    {
	activity.reviewMode = true;
    }

    ProgressDialog loadingDialog;

    ImageButton checkButton;

    public final void loadSubject(Subject subject)
    {
	// AddWordsTask runs asynchronously, so this method returns before it finishes.
	AddWordsTask task = new AddWordsTask(this, subject);
	task.execute();
    }

    @Override
    public void onClick(View v)
    {
	// The default branch keeps the level read from preferences.
	switch (v.getId())
	{
	case R.id.level1_button:
	    level = 1;
	    break;
	case R.id.level2_button:
	    level = 2;
	    break;
	case R.id.level3_button:
	    level = 3;
	    break;
	case R.id.level4_button:
	    level = 4;
	    break;
	case R.id.level5_button:
	    level = 5;
	    break;
	default:
	    break;
	}
	findViewById(R.id.choose_level_layout).setVisibility(View.GONE);
	TextView levelTextView = (TextView) findViewById(R.id.level_textview);
	levelTextView.setText("Level " + level);
	// With subjects, wordList is emptied and LoadWordsTask fills it for the subject at
	// currentIndex while loadingDialog shows; without subjects, the word list from the intent is
	// used directly.
	if (subjectList != null)
	{
	    loadingDialog.show();
	    Subject subject = subjectList.get(currentIndex);
	    wordList = new ArrayList<WordItem>();
	    new LoadWordsTask(this, subject).execute();
	}
	else
	{
	    nextWord();
	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.excercise_write_layout);
	Bundle bundle = getIntent().getExtras();
	// onClick uses a non-null subjectList to choose between these two sources.
	subjectList = (ArrayList<Subject>) bundle.getSerializable("list_subject");
	wordList = (ArrayList<WordItem>) bundle.getSerializable("list_word");
	imageView = (ImageView) findViewById(R.id.imageview);
	phoneticTextView = (TextView) findViewById(R.id.phonetic_textview);
	vietnameseTextView = (TextView) findViewById(R.id.vn_textview);
	englishTextView = (TextView) findViewById(R.id.en_textview);
	timeTextView = (TextView) findViewById(R.id.time_textview);
	scoreTextView = (TextView) findViewById(R.id.score_textview);
	editLayout = (EditLayoutForWriteExcercise) findViewById(R.id.edit_layout);
	wordLayout = (WordLayoutForWriteExcercise) findViewById(R.id.word_layout);
	deleteButton = (ImageView) findViewById(R.id.delete_button);
	soundButton = (Button) findViewById(R.id.sound_button);
	nextButton = (Button) findViewById(R.id.next_button);
	previousButton = (Button) findViewById(R.id.previous_button);
	helpButton = (Button) findViewById(R.id.help_button);
	checkButton = (ImageButton) findViewById(R.id.check_button);
	Button level1Button = (Button) findViewById(R.id.level1_button);
	Button level2Button = (Button) findViewById(R.id.level2_button);
	Button level3Button = (Button) findViewById(R.id.level3_button);
	Button level4Button = (Button) findViewById(R.id.level4_button);
	Button level5Button = (Button) findViewById(R.id.level5_button);
	Button[] levelButtons =
	{ level1Button, level2Button, level3Button, level4Button, level5Button };
	SharedPreferences sp = getSharedPreferences("level", Context.MODE_PRIVATE);
	// The highest unlocked level, defaulting to 1; only buttons 1 to level get enabled and a
	// listener, so with 3 stored, buttons 4 and 5 keep their layout state.
	level = sp.getInt("write_level", 1);
	for (int i = 0; i < level; i++)
	{
	    // Keeps the loop inside the five-button array when the stored level is above 5.
	    if (i < 5)
	    {
		levelButtons[i].setEnabled(true);
		levelButtons[i].setBackgroundColor(getResources().getColor(
			R.color.list_background));
		levelButtons[i].setText((i + 1) + "");
		levelButtons[i].setOnClickListener(this);
	    }

	}

	dbHelper = new DatabaseHelper(this);

	// setting listeners
	wordLayout.setOnCharSelected(new TextSetter(this));
	editLayout.setOnComplete(new AnswerCheckListener(this));
	deleteButton.setOnClickListener(new FeedbackDismissListener(this));
	soundButton.setOnClickListener(new ReplayClickListener(this));
	nextButton.setOnClickListener(new NextClickListener(this));
	previousButton.setOnClickListener(new PreviousClickListener(this));
	helpButton.setOnClickListener(new WriteNextListener(this));
	// Created here but shown only in onClick while a subject's words load; WriteCancelListener
	// handles cancelling it.
	loadingDialog = new ProgressDialog(this);
	loadingDialog.setMessage("Loading...");
	loadingDialog.setCanceledOnTouchOutside(false);
	loadingDialog.setOnCancelListener(new WriteCancelListener(this));
    }

    /**
     * Stops the countdown and lets the last player go when the screen is left.
     */
    @Override
    protected void onDestroy()
    {
	super.onDestroy();
	if (timer != null)
	{
	    timer.cancel();
	}
	if (mediaPlayer != null)
	{
	    mediaPlayer.release();
	    mediaPlayer = null;
	}
    }
}
