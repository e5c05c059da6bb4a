/*
 * Copies a JPEG bundled under the assets' image folder to a cache folder on external storage and
 * returns the written file's path, or null on any failure.
 */
package com.welvirio.toeic.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class ImageCache {
    private static String cacheDir;

    static {
        // Resolved once when the class loads, so every call writes into this one folder.
        cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DictionaryImageCache";
    }

    public static String cacheImage(Context context, String imageName) {
        try {
            File dir = new File(cacheDir);
            if(!dir.exists()) {
                dir.mkdir();
            }

            InputStream is = context.getAssets().open("image/" + imageName + ".jpg");
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(cacheDir + "/" + imageName);
            } catch (Exception e) {
                // An unwritable cache folder still closes the asset stream.
                is.close();
                throw e;
            }
            // Streams in 8 KB chunks until read returns -1, so an image of any size copies without
            // being held whole in memory.
            byte[] buf = new byte[8192];

            try {
                int read;
                while((read = is.read(buf)) != -1) {
                    fos.write(buf, 0, read);
                }

                // The output file name is the bare imageName, without the .jpg suffix the asset
                // has.
                String path = cacheDir + "/" + imageName;
                return path;
            } finally {
                // Runs after the path is computed, so the streams are closed on success and on a
                // failed copy alike; an error here still ends in the outer catch.
                fos.flush();
                fos.close();
                is.close();
            }
        } catch (Exception e) {
            // Every failure, a missing asset included, prints the stack trace and yields null, so
            // callers must check for null.
            e.printStackTrace();
            return null;
        }
    }
}
