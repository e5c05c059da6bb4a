/*
 * Starts the stream as soon as async preparation completes, then closes the loading dialog that
 * was shown during buffering.
 */
package com.welvirio.toeic.audio;

import android.app.ProgressDialog;
import android.media.MediaPlayer;

final class VietnamesePreparedListener implements MediaPlayer.OnPreparedListener {
    private final ProgressDialog dialog;

    VietnamesePreparedListener(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.start();
        dialog.dismiss();
    }
}
