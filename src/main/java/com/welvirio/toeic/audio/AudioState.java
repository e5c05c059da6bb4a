/*
 * Keeps app-wide state in public static fields that screens read and change directly, and offers
 * helpers for the home menu, a connectivity check and audio. Bundled word audio plays
 * synchronously: the asset is opened, prepared and started on the calling thread, and the player
 * is released when playback ends or when any step throws. Remote speech shows a progress dialog
 * and then prepares asynchronously, leaving the listeners to start playback and dismiss the
 * dialog. Those methods therefore return before any sound plays and report only whether setup
 * threw.
 */
package com.welvirio.toeic.audio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import com.welvirio.toeic.R;
import com.welvirio.toeic.model.Note;
import com.welvirio.toeic.model.Subject;
import com.welvirio.toeic.model.WordItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared app state plus helpers for the main menu, network checks and audio playback.
 */
public final class AudioState {

    public static boolean subjectTreeLoaded = false;
    public static boolean playing = false;
    public static boolean paused = false;
    public static boolean menuLoaded = false;
    public static String imageKey = null;
    public static String audioKey = null;
    public static List<Integer> selectedWordIds = new ArrayList<>();
    public static List<HomeMenuItem> menuItems = new ArrayList<>();
    public static List<WordItem> markedWords = new ArrayList<>();
    public static List<WordItem> oldVocabulary = new ArrayList<>();
    public static List<Subject> subjectTree = new ArrayList<>();
    public static List<Integer> parentPositions = new ArrayList<>();
    public static List<WordItem> studyWords = new ArrayList<>();
    /**
     * Starts at -1, which is outside the range of every list index.
     */
    public static int selectedIndex = -1;
    public static List<Note> notes = new ArrayList<>();

    /**
     * menuLoaded stops repeated calls from adding the five entries twice; the flag is never reset
     * here, so if menuItems is cleared elsewhere, later calls leave it empty.
     */
    public static void loadMenuItems() {
        if (!menuLoaded) {
            menuItems.add(new HomeMenuItem("Chủ đề từ vựng", R.drawable.icon_subject));
            menuItems.add(new HomeMenuItem("Từ vựng đánh dấu", R.drawable.icon_bookmark));
            menuItems.add(new HomeMenuItem("Rèn luyện", R.drawable.icon_training));
            menuItems.add(new HomeMenuItem("Ôn bài", R.drawable.icon_learning));
            menuItems.add(new HomeMenuItem("Ghi chú", R.drawable.icon_note));
            menuLoaded = true;
        }
    }

    /**
     * Failures, such as no matching asset under audio/, are only printed; the caller gets no
     * signal, and the player is released in the catch.
     */
    public static void playLocalAudio(String word, Context context) {
        AssetFileDescriptor afd;
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            AssetNameBuilder asset = new AssetNameBuilder();
            String filename = asset.toAssetName(word);
            afd = context.getAssets().openFd("audio/" + filename + ".mp3");
            try {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                // MediaPlayer allows closing the descriptor once setDataSource has returned, or failed.
                afd.close();
            }
            // The player is let go once the sound has played, or at once if it can't play.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            // prepare blocks until the player is ready, and MediaPlayer's state order requires it
            // before start.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
    }

    /**
     * A network that is still connecting counts as available; a null active network, meaning there
     * is no default network, gives false.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connManager = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Streams Google text-to-speech for the text in the given language.
     */
    public static boolean playTranslatedSpeech(String lang, String text, Context context) {
        // true only means setDataSource and prepareAsync did not throw; a later stream failure
        // goes to the error listener instead. Example: lang "vi" and text "xin chào" give
        // ...&tl=vi&q=xin%20ch%C3%A0o.
        boolean supported = true;
        // The dialog is dismissed on every outcome: in the catch below, or by the prepared or
        // error listener.
        final ProgressDialog dialog = ProgressDialog.show(context, "", "Loading...", true);
        MediaPlayer mediaPlayer = new MediaPlayer();
        // The text is percent-encoded; lang goes into the URL unchanged.
        String url = "http://translate.google.com/translate_tts?ie=UTF-8&tl=" + lang + "&q=" + Uri.encode(text);
        try {
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once, and the prepared listener starts playback when
            // buffering finishes.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new VietnamesePreparedListener(dialog));

            mediaPlayer.setOnErrorListener(new VietnameseErrorListener(dialog,context));

        } catch (Exception e) {
            dialog.dismiss();
            Toast.makeText(context,
                    "Lỗi kết nối mạng!\nHãy kết nối mạng trên thiết bị của bạn",
                    Toast.LENGTH_LONG).show();
            supported = false;
        }
        return supported;
    }

    /**
     * Streams Google text-to-speech for English text.
     */
    public static boolean playEnglishSpeech(String text, Context context) {
        // Same flow as playTranslatedSpeech with the language fixed to en, so "good night" becomes
        // ...&tl=en&q=good%20night.
        boolean supported = true;
        final ProgressDialog dialog = ProgressDialog.show(context, "", "Loading...", true);
        MediaPlayer mediaPlayer = new MediaPlayer();
        String url = "http://translate.google.com/translate_tts?ie=UTF-8&tl=en&q=" + Uri.encode(text);
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new EnglishPreparedListener(dialog));

            mediaPlayer.setOnErrorListener(new EnglishErrorListener(dialog, context));

        } catch (Exception e) {
            dialog.dismiss();
            Toast.makeText(context,
                    "Lỗi kết nối mạng!\nHãy kết nối mạng trên thiết bị của bạn",
                    Toast.LENGTH_LONG).show();
            supported = false;
        }
        return supported;
    }
}
