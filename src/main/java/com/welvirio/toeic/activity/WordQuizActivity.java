/*
 * Runs a four-choice word quiz over AudioState.studyWords, with three help aids: hide two wrong
 * answers, a simulated phone call and an audience vote. onCreate binds the views, sizes the image
 * through QuizImageSizer and wires QuizNextListener and QuizPreviousListener. Those listeners move
 * index and reviewMode, which they share with this class. Answer taps go to answerOnClick, which
 * scores the answer through checkAnswer and records the chosen slot. This class reads answer and
 * choices but never assigns them, so both must hold the current question before any tap arrives.
 */
package com.welvirio.toeic.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvirio.toeic.R;
import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.DatabaseHelper;
import com.welvirio.toeic.model.WordItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class WordQuizActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Number of quiz words, set from AudioState.studyWords in onCreate; QuizNextListener treats
	 * wordCount - 1 as the last index.
	 */
	int wordCount;
	/**
	 * For each word, the answer slot picked (0 for A up to 3 for D), stored at the word's index.
	 */
	private int[] answeredIndexes;
	private List items = new ArrayList();
	private HashMap cache = new HashMap();
	/**
	 * Current word position. The next and previous listeners move it, and the previous listener
	 * never takes it below 0.
	 */
	int index = 0;
	private int correctCount = 0;
	private int score = 0;
	/**
	 * Set by the first answer tap and never reset in this class. From then on it blocks further
	 * answers in answerOnClick and all help buttons in onClick.
	 */
	private boolean answered = false;
	/**
	 * Set by QuizNextListener after the last word. While true, answerOnClick ignores taps and the
	 * next button stops at the last word.
	 */
	boolean reviewMode = false;
	private boolean wrongAnswered = false;
	private ArrayList order = new ArrayList();
	/**
	 * showPhoneVote picks one of these at random as the caller named in its toast.
	 */
	private String[] friendNames = new String[] { "Jonh", "Mr.Tom", "Alex",
			"lucy", "Kate", "Bob", "Your father",
			"Your mother" };
	private Random random;

	private RelativeLayout mainLayout;
	private TextView scoreText;
	private TextView timeText;
	private TextView questionText;
	private TextView answerA;
	private TextView answerB;
	private TextView answerC;
	private TextView answerD;
	private TextView orderText;
	ImageButton nextButton;
	ImageButton previousButton;
	ImageView imageView;
	private TextView[] answerViews;
	private ImageButton[] helpButtons;
	private DatabaseHelper dbHelper;
	private List choices;
	private String answer;
	public static int maxLevel = 2;
	public static int defaultLevel = 1;

	/**
	 * Compares the chosen text with answer. On a match it marks the correct view red on the true
	 * background, increments correctCount and raises the score. On a miss it marks the correct
	 * view as true and the chosen view as false. Either way it then reveals all answer views, the
	 * help buttons and the next button.
	 */
	private void checkAnswer(String selected) {
		if (selected.equals(answer)) {
			for (int j = 0; j < 4; j++) {
				if (answerViews[j].getText().equals(answer)) {
					answerViews[j]
							.setBackgroundResource(R.drawable.background_answer_true);

					answerViews[j].setTextColor(Color.RED);
					break;
				}
			}
			correctCount++;
			// The level rises every five words: indexes 0 to 4 score 50, 5 to 9 score 70, 10 to 14
			// score 90. For example, index 7 is level 1 and adds 70.
			int level = index / 5;
			score += 50 + level * 20;
			scoreText.setText(score + "");

		} else {
			wrongAnswered = true;
			for (int j = 0; j < 4; j++) {
				if (answerViews[j].getText().equals(answer)) {
					answerViews[j]
							.setBackgroundResource(R.drawable.background_answer_true);

					answerViews[j].setTextColor(Color.RED);
				} else if (answerViews[j].getText().equals(selected)) {
					answerViews[j]
							.setBackgroundResource(R.drawable.background_answer_false);

					answerViews[j].setTextColor(Color.WHITE);
				}
			}
		}
		// Runs after either outcome. It shows again any answer views the fifty-fifty help hid and
		// the help buttons that onCreate set to GONE.
		for (int i = 0; i < 4; i++) {
			helpButtons[i].setVisibility(View.VISIBLE);
			answerViews[i].setVisibility(View.VISIBLE);
		}
		nextButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows a toast naming an answer letter, taken from the view's tag, with a percent from 60 to
	 * 89. From 80 up the correct answer is named. Below 80 the correct answer is named with
	 * probability percent / 100; otherwise a wrong answer still on screen is named. For example,
	 * at 70 the correct letter appears seven times in ten.
	 */
	private void showAudienceVote() {
		int percent = random.nextInt(30) + 60;
		if (percent >= 80) {
			for (int i = 0; i < 4; i++) {
				if (answerViews[i].getText().equals(answer)) {
					Toast.makeText(
							this,
							percent
									+ "% audience vot answer ("
									+ answerViews[i].getTag() + ")",
							Toast.LENGTH_LONG).show();
					break;
				}
			}
		} else {
			boolean vote = random.nextInt(100) < percent;
			if (vote) {
				for (int i = 0; i < 4; i++) {
					if (answerViews[i].getText().equals(answer)) {
						Toast.makeText(
								this,
								percent
										+ "% audience vot answer ("
										+ answerViews[i].getTag() + ")",
								Toast.LENGTH_LONG).show();
						break;
					}
				}
			} else {
				int vindex = 0;
				// Draws slots until one is both wrong and on screen, which skips the views the
				// fifty-fifty help hid.
				do {
					vindex = random.nextInt(4);
				} while (answerViews[vindex].getText().equals(answer)
						|| !answerViews[vindex].isShown());
				Toast.makeText(
						this,
						percent
								+ "% audience vot answer ("
								+ answerViews[vindex].getTag() + ")",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Uses the same odds as showAudienceVote, but the toast names a random entry of friendNames
	 * instead of showing the percent. The percent only decides how likely the named answer is
	 * correct.
	 */
	private void showPhoneVote() {
		String name = friendNames[random.nextInt(friendNames.length)];
		int percent = random.nextInt(30) + 60;
		if (percent >= 80) {
			for (int i = 0; i < 4; i++) {
				if (answerViews[i].getText().equals(answer)) {

					Toast.makeText(
							this,
							name + " choosed answer (" + answerViews[i].getTag()
									+ ")", Toast.LENGTH_LONG).show();
					break;
				}
			}
		} else {
			boolean vote = random.nextInt(100) < percent;
			if (vote) {
				for (int i = 0; i < 4; i++) {
					if (answerViews[i].getText().equals(answer)) {
						Toast.makeText(
								this,
								name + " choosed answer ("
										+ answerViews[i].getTag() + ")",
								Toast.LENGTH_LONG).show();
						break;
					}
				}
			} else {
				int vindex = 0;
				do {
					vindex = random.nextInt(4);
				} while (answerViews[vindex].getText().equals(answer)
						|| !answerViews[vindex].isShown());
				Toast.makeText(
						this,
						name + " choosed answer ("
								+ answerViews[vindex].getTag() + ")",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Handler for the four answer views, which are picked by their tags A to D. It checks the text
	 * of the tapped view and stores its slot 0 to 3 in answeredIndexes at the current index.
	 */
	public void answerOnClick(View v) {
		if (answered || reviewMode)
			return;

		Log.v("ALEX", "click");
		
		// A tag other than A to D checks nothing and records no slot, but answered is still set
		// below.
		String tag = (String) v.getTag();
		if (tag.equals("A")) {
			checkAnswer(answerA.getText().toString());
			answeredIndexes[index] = 0;
		} else if (tag.equals("B")) {
			checkAnswer(answerB.getText().toString());
			answeredIndexes[index] = 1;
		} else if (tag.equals("C")) {
			checkAnswer(answerC.getText().toString());
			answeredIndexes[index] = 2;
		} else if (tag.equals("D")) {
			checkAnswer(answerD.getText().toString());
			answeredIndexes[index] = 3;
		}

		answered = true;
	}

	/**
	 * Handles the three help buttons by view id. Each works only once, because it gets a used-up
	 * image and is disabled, and none of them works after an answer.
	 */
	@Override
	public void onClick(View v) {
		if (answered)
			return;

		switch (v.getId()) {
		case R.id.fifty_button:
			Random random = new Random(System.currentTimeMillis());
			int hiddenCount = 0;
			// shuffle the answers while hiding two wrong ones
			for (int i = 0; i < 4; i++) {
				// n is drawn from the slots not yet visited (i to 3) and swapped into position i,
				// so each view is tested at most once. The loop ends as soon as two wrong views
				// are hidden. The swap reorders answerViews only; answerA to answerD keep their
				// own views.
				int n = random.nextInt(4 - i) + i;
				TextView view = answerViews[n];
				if (!view.getText().equals(answer)) {
					view.setVisibility(View.INVISIBLE);
					hiddenCount++;
				}
				answerViews[n] = answerViews[i];
				answerViews[i] = view;
				if (hiddenCount == 2)
					break;
			}

			v.setBackgroundResource(R.drawable.ic_help_no_fifty);

			v.setEnabled(false);
			break;
		case R.id.phone_button:
			showPhoneVote();

			v.setBackgroundResource(R.drawable.ic_help_no_phone);

			v.setEnabled(false);
			break;
		case R.id.audience_button:
			showAudienceVote();

			v.setBackgroundResource(R.drawable.ic_help_no_audience);

			v.setEnabled(false);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.training_word_activity);
		Log.i("ALEX", "enter training");

		mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
		scoreText = (TextView) findViewById(R.id.score_textview);
		timeText = (TextView) findViewById(R.id.time_textview);
		imageView = (ImageView) findViewById(R.id.imageview);
		questionText = (TextView) findViewById(R.id.question_textview);
		answerA = (TextView) findViewById(R.id.a_answer_textview);
		answerB = (TextView) findViewById(R.id.b_answer_textview);
		answerC = (TextView) findViewById(R.id.c_answer_textview);
		answerD = (TextView) findViewById(R.id.d_answer_textview);
		orderText = (TextView) findViewById(R.id.order_textview);
		nextButton = (ImageButton) findViewById(R.id.next_button);
		previousButton = (ImageButton) findViewById(R.id.previous_button);

		answerViews = new TextView[] { answerA, answerB, answerC, answerD };

		helpButtons = new ImageButton[] {
				(ImageButton) findViewById(R.id.a_help_button),
				(ImageButton) findViewById(R.id.b_help_button),
				(ImageButton) findViewById(R.id.c_help_button),
				(ImageButton) findViewById(R.id.d_help_button) };
		// The help buttons start out hidden; checkAnswer shows them after the first answer.
		for (int i = 0; i < 4; i++)
			helpButtons[i].setVisibility(View.GONE);

		// Posted so that the sizing runs on the UI thread after onCreate returns rather than
		// during it.
		imageView.post(new QuizImageSizer(this));
		nextButton.setOnClickListener(new QuizNextListener(this));
		previousButton.setOnClickListener(new QuizPreviousListener(this));

		dbHelper = new DatabaseHelper(this);
		// Quiz length comes from AudioState.studyWords; answeredIndexes and order are sized to
		// match it.
		wordCount = AudioState.studyWords.size();
		answeredIndexes = new int[wordCount];
		scoreText.setText(score + "");
		for (int i = 0; i < wordCount; i++)
			order.add(new Integer(i));
		// Clock-seeded generator shared by the phone and audience vote helpers.
		random = new Random(System.currentTimeMillis());
	}

	/**
	 * Opens FamilyWordDetail for the choice under the tapped help button, mapping tags A to D to
	 * choices 0 to 3. An unknown tag sends a null word extra.
	 */
	public void onHelpClick(View view) {
		String tag = (String) view.getTag();
		WordItem word = null;
		if (tag.equals("A")) {
			word = (WordItem) choices.get(0);
		} else if (tag.equals("B")) {
			word = (WordItem) choices.get(1);
		} else if (tag.equals("C")) {
			word = (WordItem) choices.get(2);
		} else if (tag.equals("D")) {
			word = (WordItem) choices.get(3);
		}
		Intent intent = new Intent(this, FamilyWordDetail.class);
		intent.putExtra("word", word);
		startActivity(intent);
	}
}
