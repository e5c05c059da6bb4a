/*
 * Steps through the shared AudioState.studyWords list one word at a time. showWord sets the static
 * currentWord, fills the header fields and arrows, and starts LoadDataTask and a
 * RefreshWordRunnable thread; showWordDetails fills examples, image and lists from currentWord.
 * Each word's learnLater flag is seeded from its stored checked flag in onCreate and edited
 * through the checkbox. On leaving, the static save helpers walk the same list: notes are written
 * for shown words, and flags only where they changed. onCreate must bind the views and read
 * wordCount before its first showWord call, and the drawer is built in studyWords order so a
 * drawer position equals a wordIndex.
 */
package com.welvirio.toeic.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdView;
import com.welvirio.toeic.R;
import com.welvirio.toeic.adapter.ComponentListAdapter;
import com.welvirio.toeic.adapter.FamilyWordAdapter;
import com.welvirio.toeic.adapter.HowToRememberAdapter;
import com.welvirio.toeic.adapter.SubjectMenuIconAdapter;
import com.welvirio.toeic.audio.AssetNameBuilder;
import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.audio.VocabCard;
import com.welvirio.toeic.model.DatabaseHelper;
import com.welvirio.toeic.model.Example;
import com.welvirio.toeic.model.IconText;
import com.welvirio.toeic.model.WordItem;
import com.welvirio.toeic.util.PreferenceStore;
import com.welvirio.toeic.views.ExpandableHeightListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Steps through AudioState.studyWords one word at a time, with previous/next arrows, a drawer for
 * jumping, examples, audio and notes; SaveDataTask is started on back.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DetailWordActivity extends SherlockActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Static, so every instance shares it; showWordDetails attaches it to rememberList and calls
     * notifyDataSetChanged on it, so it must be non-null by then.
     */
    public static HowToRememberAdapter rememberAdapter;
    /**
     * The word on screen, set only by showWord; the static helpers, the checkbox listener and the
     * click handlers read it from here rather than from studyWords.
     */
    public static WordItem currentWord;
    /**
     * Static, and dismissed on back only when it is non-null.
     */
    private static ProgressDialog progressDialog;
    // Word info view model to be filled
    TextView exampleText;
    private TextView kindOfText;
    private TextView phoneticText;
    TextView translateText;
    private TextView vnWordText;
    private TextView wordText;
    // Left panel
    DrawerLayout drawerLayout;
    ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    CharSequence defaultTitle;
    CharSequence currentTitle;
    /**
     * Holds one VocabCard per study word, in list order, so drawer positions line up with
     * wordIndex.
     */
    private ArrayList drawerItems;
    private SubjectMenuIconAdapter drawerAdapter;
    AudioManager audioManager;
    Display display;
    FamilyWordAdapter familyAdapter;
    private Button addButton;
    private CheckBox checkToLearnAfter;
    DatabaseHelper dbHelper;
    ProgressDialog loadingDialog;
    EditText noteInput;
    private ImageView changeExampleButton;
    private ImageView detailMeanButton;
    private ImageView micButton;
    private ImageView volumeButton;
    private ImageView nextButton;
    ImageView iconImage;
    private ImageView previousButton;
    private ImageView readExampleButton;
    private ImageView speakerButton;
    LinearLayout exampleLayout;
    ExpandableHeightListView familyWordList;
    ExpandableHeightListView rememberList;

    /**
     * At most one player is held: playAudio releases the previous one before creating another, and
     * onDestroy releases the last.
     */
    private MediaPlayer mediaPlayer;
    ScrollView scrollView;
    // State fields
    int volumeLevel = 0;

    /**
     * wordIndex indexes AudioState.studyWords, and wordCount is that list's size as read in
     * onCreate.
     */
    private int wordIndex = 0;
    private int wordCount = 0;
    /**
     * exampleIndex is reset to 0 when the word changes; it is only ever taken modulo the example
     * count.
     */
    private int exampleIndex = 0;

    /**
     * Builds the name that showWordDetails wraps as "image/<name>.jpg"; it depends only on the
     * word id.
     */
    public static String imageName(int wordId) {
        return new AssetNameBuilder().buildImageName(wordId);
    }

    /**
     * Shows the word picked in the drawer. Drawer positions match studyWords order, as built in
     * onCreate.
     */
    static void selectDrawerItem(DetailWordActivity activity, int position) {
        activity.showWord(position);
        activity.drawerLayout.closeDrawer(activity.drawerList);
    }

    /**
     * It writes to widgets and reads wordCount, so it must run only after onCreate has bound the
     * views and set the count. It fills the header fields here, resets the example cycle and sets
     * the arrows.
     */
    final void showWord(int position) {
        wordIndex = position;
        exampleIndex = 0;
        // A null slot is replaced by an empty WordItem only for display; the list entry itself
        // stays null.
        currentWord = AudioState.studyWords.get(position);
        if(currentWord == null) {
            currentWord = new WordItem();
        }
        new LoadDataTask(this).execute();
        // Until a word's details have been shown, which sets shown, its learnLater flag is reset
        // from the stored checked flag. After that, the checkbox choice is kept for saving.
        if(!currentWord.isShown()) {
            currentWord.setLearnLater(currentWord.isChecked());
        }

        wordText.setText(currentWord.getEnglish());
        // Example: phonetic "ræn" with kind "n" shows as "/ræn/" and "(n) ".
        phoneticText.setText("/" + currentWord.getPhonetic() + "/");
        kindOfText.setText("(" + currentWord.getKind() + ") ");
        vnWordText.setText(currentWord.getVietnamese());
        // setChecked fires onCheckedChanged, which writes the same isLearnLater value back.
        checkToLearnAfter.setChecked(currentWord.isLearnLater());
        // An arrow with no neighbour is hidden and one that has one is shown; a list of zero or one
        // word hides both.
        if(wordCount > 1) {
            // Example with 5 words: index 0 hides previous, index 4 hides next, and index 2 shows
            // both.
            if(wordIndex == 0) {// word đầu tiên
                previousButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.VISIBLE);
            } else if(wordIndex == wordCount - 1) {// word cuối cùng
                nextButton.setVisibility(View.INVISIBLE);
                previousButton.setVisibility(View.VISIBLE);
            } else {
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
            }
        } else {
            nextButton.setVisibility(View.INVISIBLE);
            previousButton.setVisibility(View.INVISIBLE);
        }
        (new Thread(new RefreshWordRunnable(this))).start();
    }

    /**
     * Static and driven by currentWord, so it shows whichever word showWord set last. The first
     * example is shown, matching the exampleIndex of 0 that showWord set. With no examples the row
     * is hidden and both texts get fixed labels.
     */
    static void showWordDetails(DetailWordActivity activity) {
        if(currentWord.getExamples().size() > 0) {
            activity.exampleText.setText(((Example) currentWord.getExamples().get(0)).getEnglish());
            activity.translateText.setText(((Example) currentWord.getExamples().get(0)).getVietnamese());
            activity.exampleLayout.setVisibility(View.VISIBLE);
        } else {
            activity.exampleLayout.setVisibility(View.GONE);
            activity.exampleText.setText("V\u00ed d\u1ee5: ");
            activity.translateText.setText("D\u1ecbch:  ");
        }
        // If the image asset is missing, the IOException skips the rest of this block: the family
        // list, the remember list, the scroll and marking the word shown.
        try {
            InputStream image = activity.getAssets().open("image/" + imageName(currentWord.getWordId()) + ".jpg");
            activity.iconImage.setImageDrawable(Drawable.createFromStream(image, null));
            image.close();
            activity.familyWordList.setAdapter(activity.familyAdapter);
            activity.familyAdapter.notifyDataSetChanged();
            // Shown words are the ones saveRememberNotes writes back.
            currentWord.setShown(true);
            activity.iconImage.requestFocus();
            // Posted rather than run inline, so the scroll happens after the current UI message,
            // with focus already on the image.
            new Handler().post(new DetailScrollRunnable(activity, activity.scrollView, activity.iconImage));
            activity.rememberList.setAdapter(rememberAdapter);
            rememberAdapter.notifyDataSetChanged();
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the whole study list and writes notes only for shown words, so words never opened in
     * this screen leave their stored notes untouched.
     */
    static void saveRememberNotes(DetailWordActivity activity) {
        for (WordItem word : AudioState.studyWords) {
            if(word.isShown()) {
                activity.dbHelper.saveRememberNotes(word.getWordId(), word.getRememberNotes());
            }
        }
    }

    /**
     * Writes the learnLater flag as 1 or 0, and only for words where it now differs from the stored
     * checked flag.
     */
    static void saveLearnLaterChanges(DetailWordActivity activity) {
        for (WordItem word : AudioState.studyWords) {
            if(word.isChecked() != word.isLearnLater()) {
                activity.dbHelper.updateWordChecked(word.getWordId(), word.isLearnLater() ? 1 : 0);
            }
        }
    }

    /**
     * Passes the whole study list in one call, whether or not each word was shown.
     */
    static void saveAllWords(DetailWordActivity activity) {
        activity.dbHelper.saveOldVocabulary(AudioState.studyWords);
    }

    /**
     * Called on the UI thread, where prepare() blocks until the clip is ready. Each of the three
     * caught exceptions is printed and the method returns silently, leaving the new, unstarted
     * player in the field.
     */
    public final void playAudio(int wordId) {
        try {
            if(mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            AssetFileDescriptor afd = getAssets().openFd("audio/" + new AssetNameBuilder().buildAudioName(wordId) + ".mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.prepare();
            mediaPlayer.start();
            return;
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
        } catch(IllegalStateException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this method does not itself finish the activity; the save work
        // runs in SaveDataTask.
        new SaveDataTask(this).execute();
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the learn-later box is handled. Its state lands on currentWord's learnLater, and
        // saveLearnLaterChanges writes it only when it differs from isChecked.
        if(buttonView.getId() == R.id.cbCheckToLeanAfter) {
            currentWord.setLearnLater(checkToLearnAfter.isChecked());
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        //Previous button
            case R.id.ivPrevious:
                // Precondition: wordIndex > 0, otherwise studyWords.get(-1) throws.
                showWord(--wordIndex);
                break;
            //Speak current word button
            case R.id.ivSpeaker:
                // The button is disabled while playAudio prepares and starts the clip on this
                // thread, and is enabled again as soon as it returns.
                speakerButton.setEnabled(false);
                playAudio(currentWord.getWordId());
                speakerButton.setEnabled(true);
                break;
            //Show word meaning screen
            case R.id.ivDetailMean:
                // These two extras are the keys DetaiMeanWord reads in onCreate: the text it shows
                // and the id it uses for audio.
                Intent intent = new Intent(this, DetaiMeanWord.class);
                intent.putExtra("WO", currentWord.getEnglish());
                intent.putExtra("idword", currentWord.getWordId());
                startActivity(intent);
                break;

            //Microphone button
            case R.id.ivMic:
                // The intro appears while the stored flag is true, which is also the default when
                // unset; TalkIntroDismissListener gets the checkbox and the dialog. MicerActivity
                // starts right after, whether or not the intro was shown.
                if(PreferenceStore.getInstance(this).getBoolean("Talk_Introduce_Flag_2", true)) {
                    Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.introduce_talk_excercise_dialog);
                    final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.cb_dontshow);
                    Button button = (Button) dialog.findViewById(R.id.dialogButtonOK);
                    button.setOnClickListener(new TalkIntroDismissListener(this, checkBox, dialog));
                    android.view.WindowManager.LayoutParams layoutParams = new android.view.WindowManager.LayoutParams();
                    layoutParams.copyFrom(dialog.getWindow().getAttributes());
                    layoutParams.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog.show();
                    dialog.getWindow().setAttributes(layoutParams);
                }
                String text = currentWord.getEnglish();
                intent = new Intent(this, MicerActivity.class);
                intent.putExtra("textread", text);
                startActivity(intent);
                break;

            //Next button
            case R.id.ivNext:
                // Precondition: wordIndex < wordCount - 1. The next arrow is hidden on the last
                // word, which keeps ++wordIndex in range.
                showWord(++wordIndex);
                break;

            //Read example button
            case R.id.ivReadExample:
                readExampleButton.setEnabled(false);
                // Speaks whatever exampleText holds now, so it follows the last example the change
                // button picked.
                if(currentWord.getExamples().size() > 0) {
                    AudioState.playEnglishSpeech(exampleText.getText().toString(), this);
                }
                readExampleButton.setEnabled(true);
                break;

            //Change example button
            case R.id.ivChangeExample:
                // Example with 3 examples: starting at 0, taps show index 1, then 2, then 3 % 3 =
                // 0 again. With one or no example the toast is shown and the index is not changed.
                if(currentWord.getExamples().size() > 1) {
                    exampleIndex++;
                    exampleText.setText(((Example)
                            (currentWord.getExamples().get(exampleIndex % currentWord.getExamples().size())))
                            .getEnglish());
                    translateText.setText(((Example)
                            (currentWord.getExamples().get(exampleIndex % currentWord.getExamples().size())))
                            .getVietnamese());
                    break;
                }
                Toast.makeText(this, "Ch\u1EC9\u0020c\u00F3\u0020m\u1ED9t\u0020ho\u1EB7c\u0020ch\u01B0a\u0020c\u00F3\u0020v\u00ED\u0020d\u1EE5\u0020cho\u0020t\u1EEB\u0020n\u00E0y", Toast.LENGTH_SHORT).show();
                break;

            //Add a way to remember the current word
            case R.id.btAdd:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Th\u00EAm\u0020c\u00E1ch\u0020ghi\u0020nh\u1EDB\u0020t\u1EEB:\n"
                        + currentWord.getEnglish());
                // The add dialog and the AddNote dialog share the noteInput field, and each
                // opening replaces it with a fresh EditText, so the field holds the box of the
                // last dialog opened.
                noteInput = new EditText(this);
                builder.setView(noteInput);
                builder.setPositiveButton("Ok", new AddWordToListListener(this));
                builder.setNegativeButton("H\u1EE7y", new ToggleKeyboardListener(this));
                builder.show();
                break;

            //Show volume setting dialog
            case R.id.ivVolume:
                Dialog volumeDialog = new Dialog(this);
                LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.volume_setting_dialog, (ViewGroup) findViewById(R.id.your_dialog_root_element));
                volumeDialog.setContentView(layout);
                volumeDialog.setTitle("Volume");
                Button button = (Button) layout.findViewById(R.id.ok_button);
                final SeekBar volumeSeekBar = (SeekBar) layout.findViewById(R.id.volume_seekbar);
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Example: with a stream max of 15 and a current volume of 7, the bar runs from 0
                // to 15 and starts at 7. The bar sets the music stream, the one the MediaPlayer
                // clips use by default.
                volumeSeekBar.setMax(max);
                volumeSeekBar.setProgress(audioManager
                        .getStreamVolume(AudioManager.STREAM_MUSIC));
                volumeSeekBar.setOnSeekBarChangeListener(new DetailVolumeListener(this));
                button.setOnClickListener(new DialogDismissListener(this, volumeDialog));
                volumeDialog.show();
                break;
            default:
                break;
        }
    }

    // Left panel
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Order matters: views are bound, the count is read and every learnLater is seeded before the
     * first showWord; the drawer and its toggle are set up only afterwards.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_word_layout);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        volumeButton = (ImageView) findViewById(R.id.ivVolume);
        speakerButton = (ImageView) findViewById(R.id.ivSpeaker);
        micButton = (ImageView) findViewById(R.id.ivMic);
        previousButton = (ImageView) findViewById(R.id.ivPrevious);
        nextButton = (ImageView) findViewById(R.id.ivNext);
        iconImage = (ImageView) findViewById(R.id.ivIcon);
        checkToLearnAfter = (CheckBox) findViewById(R.id.cbCheckToLeanAfter);
        wordText = (TextView) findViewById(R.id.tvWord);
        kindOfText = (TextView) findViewById(R.id.tvKindOf);
        phoneticText = (TextView) findViewById(R.id.tvPhonetic);
        translateText = (TextView) findViewById(R.id.tvTranslate);
        exampleText = (TextView) findViewById(R.id.tvExample);
        vnWordText = (TextView) findViewById(R.id.tvVnWord);
        addButton = (Button) findViewById(R.id.btAdd);
        exampleLayout = (LinearLayout) findViewById(R.id.llReadAndChangeExample);
        readExampleButton = (ImageView) findViewById(R.id.ivReadExample);
        detailMeanButton = (ImageView) findViewById(R.id.ivDetailMean);
        changeExampleButton = (ImageView) findViewById(R.id.ivChangeExample);
        scrollView = (ScrollView) findViewById(R.id.sview);
        familyWordList = (ExpandableHeightListView) findViewById(R.id.lvListFamilyWord);
        familyWordList.setExpanded(true);
        rememberList = (ExpandableHeightListView) findViewById(R.id.lvListHowToRemember);
        rememberList.setExpanded(true);
        readExampleButton.setOnClickListener(this);
        speakerButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        checkToLearnAfter.setOnCheckedChangeListener(this);
        micButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);
        changeExampleButton.setOnClickListener(this);
        detailMeanButton.setOnClickListener(this);
        familyWordList.setOnItemClickListener(this);
        dbHelper = new DatabaseHelper(this);
        // Read once here; the arrow logic uses this count, not the live list size.
        wordCount = AudioState.studyWords.size();
        // Every box starts as stored, so leaving saves only the boxes the user changed.
        for (WordItem word : AudioState.studyWords) {
            word.setLearnLater(word.isChecked());
        }
        showWord(wordIndex);
        // Posted to the image view, so LoadDisplayRunnable runs later on the UI thread, not
        // inline.
        iconImage.post(new LoadDisplayRunnable(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.list_slidermenu);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawerList.setOnItemClickListener(new WordItemClickListener(this));
        // The toggle drives the home icon state; onPostCreate and onConfigurationChanged forward
        // to it, so it must exist before either runs.
        drawerToggle = new DetailDrawerToggle(this, this, drawerLayout);
        drawerLayout.setDrawerListener(drawerToggle);
        defaultTitle = currentTitle = getTitle();
        drawerItems = new ArrayList();
        // Cards follow studyWords order, so a drawer position is also a wordIndex.
        for (WordItem vocabWord: AudioState.studyWords)
        {
            drawerItems.add(new VocabCard(vocabWord.getEnglish(), vocabWord.getVietnamese(), vocabWord.getWordId()));
        }
        drawerAdapter = new SubjectMenuIconAdapter(this, drawerItems);
        drawerList.setAdapter(drawerAdapter);
        //Banner Ad
        View adView = findViewById(R.id.adView);
        // Only layouts that contain an adView get the listener; without one the ad step is
        // skipped.
        if (adView != null) {((AdView) adView).setAdListener(new AdVisibilityListener((AdView) adView));}
    }

    /**
     * These titles are the exact strings onOptionsItemSelected switches on, since the items carry
     * no ids; renaming one here breaks its handler.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.add("Training");
        menuItem.setIcon(R.drawable.icon_training);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem = menu.add("AddNote");
        menuItem.setIcon(R.drawable.addnote);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem = menu.add("Dictionary");
        menuItem.setIcon(R.drawable.icondictionary1);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    protected void onDestroy() {
        super.onDestroy();
        if(mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        DetailWordActivity.this.finish();
    }

    /**
     * Example: for current word 42, the family word is sent with wordId 100042. The list entry
     * itself is changed, and repeat taps give the same value.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        WordItem word = (WordItem)currentWord.getFamilyWords().get(position);
        word.setWordId(100000 + currentWord.getWordId());
        Intent intent = new Intent(this, FamilyWordDetail.class);
        intent.putExtra("word", word);
        startActivity(intent);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The home button toggles the drawer, opening it when closed and closing it when open.
        if(item.getItemId() == android.R.id.home) {
            if(drawerLayout.isDrawerOpen(drawerList)) {
                drawerLayout.closeDrawer(drawerList);
            } else {
                drawerLayout.openDrawer(drawerList);
            }
        } else {
            String menuTitle = item.getTitle().toString();
            switch(menuTitle) {
                case "Training":
                    // Practice needs more than one study word; with zero or one the toast is shown
                    // instead of the menu.
                    if(AudioState.studyWords.size() > 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        ArrayList exerciseItems = new ArrayList();
                        exerciseItems.add(new IconText("Nghe l\u1EB7p", R.drawable.icon_speak2));
                        exerciseItems.add(new IconText("Ph\u00E1t \u00E2m", R.drawable.icon_mic2));
                        exerciseItems.add(new IconText("Luy\u1EC7n vi\u1EBFt", R.drawable.icon_note2));
                        exerciseItems.add(new IconText("C\u00E1ch d\u00F9ng t\u1EEB", R.drawable.icon_brain_yellow));
                        exerciseItems.add(new IconText("Ho\u00E0n th\u00E0nh c\u00E2u", R.drawable.icon_brain_blue));
                        exerciseItems.add(new IconText("Ho\u00E0n th\u00E0nh \u0111o\u1EA1n v\u0103n", R.drawable.icon_brain_red));
                        exerciseItems.add(new IconText("\u0110\u1ECDc hi\u1EC3u", R.drawable.icon_brain_green));
                        ComponentListAdapter componentListAdapter = new ComponentListAdapter(this, exerciseItems);
                        builder.setTitle("Ch\u1ECDn h\u00ECnh th\u1EE9c luy\u1EC7n t\u1EADp");
                        builder.setAdapter(componentListAdapter, new ExerciseMenuListener(this));
                        builder.create().show();
                        break;
                    }
                    Toast.makeText(this, "C\u00F3 qu\u00E1 \u00EDt t\u1EEB n\u00EAn kh\u00F4ng th\u1EC3 th\u1EF1c h\u00E0nh!", Toast.LENGTH_SHORT).show();
                    break;

                case "AddNote":
                    AlertDialog.Builder noteBuilder = new AlertDialog.Builder(this);
                    noteBuilder.setTitle("Th\u00EAm Note");
                    // A multi-line box of at least 3 lines, so longer notes can be typed.
                    noteInput = new EditText(this);
                    noteInput.setSingleLine(false);
                    noteInput.setHorizontalScrollBarEnabled(false);
                    noteInput.setVerticalScrollBarEnabled(true);
                    noteInput.setMinLines(3);
                    noteBuilder.setView(noteInput);
                    noteBuilder.setPositiveButton("Ok", new AddNoteListener(this));
                    noteBuilder.setNegativeButton("H\u1EE7y", new ShowKeyboardListener(this));
                    noteBuilder.show();
                    break;

                case "Dictionary":
                    startActivity(new Intent(this, DictionaryDialogActivity.class));
                    break;
                default:
                    handled = super.onOptionsItemSelected(item);
                    break;
            }
        }
        return handled;
    }

    /**
     * syncState runs here, after onCreate has created drawerToggle, so the icon matches the
     * drawer's restored state.
     */
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        drawerToggle.syncState();
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        drawerLayout.isDrawerOpen(drawerList);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The title goes to the action bar and is kept in currentTitle; defaultTitle still holds the
     * one read in onCreate.
     */
    public void setTitle(CharSequence title) {
        currentTitle = title;
        getSupportActionBar().setTitle(currentTitle);
    }

}
