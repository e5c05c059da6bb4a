/*
 * Lists WordItems in which subject headers and word rows are interleaved, inflating a new row on
 * every call. A header's checkbox goes to SubjectAllBoxListener. A word row's checkbox writes
 * straight into AudioState.markedWords at the same position, so that list must line up with the
 * adapter's items. Word images are copied through ImageCache to a file and loaded by Picasso, and
 * headers draw their English text in a font loaded once in the constructor.
 */
package com.welvirio.toeic.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvirio.toeic.R;
import com.welvirio.toeic.model.WordItem;
import com.welvirio.toeic.util.ImageCache;
import com.welvirio.toeic.audio.AssetNameBuilder;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * Builds one of two row layouts per WordItem: subject headers get the checked-subject row, others
 * get the object row with an image.
 */
public final class SubjectChecklistAdapter extends ArrayAdapter {

    /**
     * Package-visible and null until setCheckListener is called; getView itself never calls it.
     */
    SubjectCheckListener checkListener;

    private List items;

    private Context context;

    private Typeface typeface;

    public SubjectChecklistAdapter(Context context,List items) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
        typeface = Typeface.createFromAsset(this.context.getAssets(),"fonts/Vogueeb.ttf");
    }

    public final void setCheckListener(SubjectCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View rowView = null;

        WordItem wordItem = (WordItem) items.get(position);

        if (wordItem.isSubjectHeader()) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.listchecked_subject_item, parent, false);
            CheckBox checkbox = (CheckBox) rowView.findViewById(R.id.cbAllSubject);

            TextView enText = (TextView) rowView.findViewById(R.id.tvEnTextCheckedSubject);
            TextView vnText = (TextView) rowView.findViewById(R.id.tvVnTextCheckedSubject);


            enText.setText(wordItem.getEnglish());
            enText.setTypeface(typeface);
            vnText.setText(wordItem.getVietnamese());

            // The stored state is restored before the listener is set, so rebinding a ticked
            // header does not tick its words again.
            checkbox.setChecked(wordItem.isSelected());

            checkbox.setOnCheckedChangeListener(new SubjectAllBoxListener(this,position));

        } else {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.listchecked_object_item,null);

            TextView enText = (TextView) rowView.findViewById(R.id.tvEnTextObject);
            TextView vnText = (TextView) rowView.findViewById(R.id.tvVnTextObject);

            enText.setText(wordItem.getEnglish());
            vnText.setText(wordItem.getVietnamese());

            final ImageView imageview = (ImageView) rowView.findViewById(R.id.ivImageObject);

            try {

                // A null path from ImageCache means no image is loaded. Any exception is printed,
                // and the row is still returned with its text and checkbox.
                String imagePath = ImageCache.cacheImage(context,""+new AssetNameBuilder().buildImageName(wordItem.getWordId()));

                if (imagePath != null) {
                    Picasso.with(this.context).load(new File(imagePath)).into(imageview);
                }

            }  catch (Exception e) {
                e.printStackTrace();
            }

            CheckBox checkbox = (CheckBox) rowView.findViewById(R.id.cbObject);

            // The whole row gets a click listener bound to this checkbox, so a tap outside the box
            // is handled by RowToggleClickListener.
            rowView.setOnClickListener(new RowToggleClickListener(checkbox));

            checkbox.setOnCheckedChangeListener(new SubjectBoxListener(this,position));

            // The listener is attached first. If the stored state differs from the new box's
            // state, this call fires SubjectBoxListener and writes the same value back into
            // AudioState.markedWords.
            checkbox.setChecked(wordItem.isSelected());
        }

        return rowView;
    }


}
