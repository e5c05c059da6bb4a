/*
 * Holds one row's views, found once in WordListAdapter.getView and kept as the row's tag; the
 * parent and child fields belong to two alternative layouts.
 */
package com.welvirio.toeic.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class SubjectViewHolder {
   public ImageView iconView;
   public TextView parentEnglishText;
   public TextView parentVietnameseText;
   public TextView orderText;
   public TextView englishText;
   public LinearLayout parentLayout;
   public TextView vietnameseText;
   public LinearLayout childLayout;

   SubjectViewHolder() {}
}
