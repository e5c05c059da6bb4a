/*
 * Process-wide wrapper around the app's default SharedPreferences for boolean settings; the first
 * Context passed to getInstance creates it and later ones are ignored.
 */
package com.welvirio.toeic.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceStore {
   private SharedPreferences prefs;
   private static PreferenceStore instance;

   
   private PreferenceStore(Context context) {
      this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
   }

   
   public static PreferenceStore getInstance(Context context) {
      if (instance == null) {
         instance = new PreferenceStore(context);
      }

      return instance;
   }

   
   public final PreferenceStore putBoolean(String key, boolean value) {
      // commit writes synchronously before returning; the store itself comes back so puts can be
      // chained.
      this.prefs.edit().putBoolean(key, value).commit();
      return instance;
   }

   public final boolean getBoolean(String key, boolean def) {
      return this.prefs.getBoolean(key, def);
   }
}
