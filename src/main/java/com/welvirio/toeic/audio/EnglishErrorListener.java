/*
 * Ends a failed English speech stream by closing its loading dialog and showing a long
 * network-error toast, whatever error codes the player reports.
 */
package com.welvirio.toeic.audio;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Toast;

final class EnglishErrorListener implements MediaPlayer.OnErrorListener {
    private final ProgressDialog dialog;
    private final Context context;

    EnglishErrorListener(ProgressDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        dialog.dismiss();
        Toast.makeText(context,
                "Lỗi kết nối mạng!\nHãy kết nối mạng trên thiết bị của bạn",
                Toast.LENGTH_LONG).show();
        // Returning false marks the error as unhandled, so MediaPlayer would then call an
        // OnCompletionListener if one were set.
        return false;
    }
}
