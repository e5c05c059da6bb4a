/*
 * Binds a list of Subject items into item_subject rows for a list view. Each row has two layouts,
 * and getView makes exactly one visible: the parent layout shows texts and a running order number,
 * and the child layout shows texts and a picture. Views are found once per inflated row and kept
 * in a SubjectViewHolder tag, so recycled rows skip the lookups. Child pictures are named by
 * AssetNameBuilder from the subject's icon id, made into a file by ImageCache, then loaded by
 * Picasso into the row.
 */
package com.welvirio.toeic.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvirio.toeic.R;
import com.welvirio.toeic.audio.AssetNameBuilder;
import com.welvirio.toeic.model.Subject;
import com.welvirio.toeic.util.ImageCache;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public final class WordListAdapter extends ArrayAdapter {
   private Context context;
   private List items;
   private Typeface typeface;

   /**
    * The font is loaded once per adapter and reused for every row.
    */
   public WordListAdapter(Context context, List items) {
      super(context, 0, items);
      this.context = context;
      this.items = items;
      this.typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/Vogueeb.ttf");
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      SubjectViewHolder holder;
      // A new row is inflated only when the list has none to recycle; a recycled row reuses the
      // holder stored as its tag.
      if(convertView == null) {
         LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         convertView = inflater.inflate(R.layout.item_subject, parent, false);
         holder = new SubjectViewHolder();
         holder.parentEnglishText = (TextView)convertView.findViewById(R.id.tvEnTextParentSubject);
         holder.parentVietnameseText = (TextView)convertView.findViewById(R.id.tvVnTextParentSubject);
         holder.orderText = (TextView)convertView.findViewById(R.id.tvOrderParentSubject);
         holder.englishText = (TextView)convertView.findViewById(R.id.tvEnTextSubject);
         holder.vietnameseText = (TextView)convertView.findViewById(R.id.tvVnTextSubject);
         holder.iconView = (ImageView)convertView.findViewById(R.id.ivPicture);
         holder.parentLayout = (LinearLayout)convertView.findViewById(R.id.parentSubject);
         holder.childLayout = (LinearLayout)convertView.findViewById(R.id.childSubject);
         convertView.setTag(holder);
      } else {
         holder = (SubjectViewHolder)convertView.getTag();
      }

      // Every item is cast to Subject, so the list must hold only Subject objects.
      Subject subject = (Subject)this.items.get(position);
      if(subject.isParent()) {
         holder.parentLayout.setVisibility(View.VISIBLE);
         holder.childLayout.setVisibility(View.GONE);
         TextView textView = holder.parentEnglishText;
         String text = String.valueOf(subject.englishText);
         textView.setText(text);
         // Only the parent English text and the order number get the custom font; the other texts
         // keep the layout's font.
         holder.parentEnglishText.setTypeface(this.typeface);
         textView = holder.parentVietnameseText;
         text = String.valueOf(subject.vietnameseText);
         textView.setText(text);
         holder.orderText.setTypeface(this.typeface);
         textView = holder.orderText;
         // Order number of the parent subject: one parent per six rows
         text = String.valueOf(position / 6 + 1);
         textView.setText(text);
      } else {
         holder.childLayout.setVisibility(View.VISIBLE);
         holder.parentLayout.setVisibility(View.GONE);
         TextView textView = holder.englishText;
         String text = String.valueOf(subject.englishText);
         textView.setText(text);
         textView = holder.vietnameseText;
         text = String.valueOf(subject.vietnameseText);
         textView.setText(text);

         try {
            int iconId = subject.getIconId();
            AssetNameBuilder nameBuilder = new AssetNameBuilder();
            // The image name comes from the subject's icon id, not from the list position.
            text = String.valueOf(nameBuilder.buildImageName(iconId));
            // cacheImage returns a file path or null; on null no load is made for this row.
            String imagePath = ImageCache.cacheImage(this.context, text);
            if(imagePath != null) {
               Picasso picasso = Picasso.with(this.context);
               File imageFile = new File(imagePath);
               picasso.load(imageFile).into(holder.iconView);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return convertView;
   }
}
