/*
 * Lists WordItems in which date headers and word rows are interleaved, inflating a new row on
 * every call. A header's checkbox reports changes through DateBoxListener to the DateCheckListener
 * set with setCheckListener. A word row's checkbox writes straight into AudioState.oldVocabulary
 * at the same position, so that list must line up with the adapter's items. Word images are copied
 * through ImageCache to a file and loaded by Picasso.
 */
package com.welvirio.toeic.adapter;

import android.content.Context;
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
 * Builds a date row for date headers and an object row with an image and checkbox for the rest.
 */
public final class DateChecklistAdapter extends ArrayAdapter {

    /**
     * Package-visible so DateBoxListener can read it at click time. It stays null until
     * setCheckListener is called, and until then header changes are not reported.
     */
    DateCheckListener checkListener;

    private List items;

    private Context context;

    public DateChecklistAdapter(Context context,List items) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
    }

    public final void setCheckListener(DateCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View rowView = null;

        WordItem wordItem = (WordItem) items.get(position);

        if (wordItem.isDateHeader()) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.item_date, parent, false);

            final TextView textView = (TextView) rowView.findViewById(R.id.tvDate);

            textView.setText(wordItem.getDate());

            final CheckBox checkbox = (CheckBox) rowView.findViewById(R.id.cbAllDate);

            // The stored state is restored before the listener is set, so rebinding a ticked
            // header does not tick its words again.
            checkbox.setChecked(wordItem.isSelected());

            checkbox.setOnCheckedChangeListener(new DateBoxListener(this,position));
        } else {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.listchecked_object_item,null);

            final TextView enText = (TextView) rowView.findViewById(R.id.tvEnTextObject);
            final TextView vnText = (TextView) rowView.findViewById(R.id.tvVnTextObject);

            enText.setText(wordItem.getEnglish());
            vnText.setText(wordItem.getVietnamese());

            final ImageView imageview = (ImageView) rowView.findViewById(R.id.ivImageObject);

            try {

                // ImageCache.cacheImage returns a file path for the asset name built from the word
                // id. If it returns null, no image is loaded; any exception is printed and the row
                // keeps its text.
                String imagePath = ImageCache.cacheImage(context,new AssetNameBuilder().buildImageName(wordItem.getWordId()));

                if (imagePath != null) {

                    Picasso.with(this.context).load(new File(imagePath)).into(imageview);

                }

            }  catch (Exception e) {
                e.printStackTrace();
            }
            try {

                CheckBox checkbox = (CheckBox) rowView.findViewById(R.id.cbObject);
                // The whole row gets a click listener bound to this checkbox, so a tap outside the
                // box is handled by RowToggleClickListener.
                rowView.setOnClickListener(new RowToggleClickListener(checkbox));
                // Changes in object rows go to AudioState.oldVocabulary by position, not to the
                // adapter's checkListener.
                checkbox.setOnCheckedChangeListener(new ObjectBoxListener(this,position));
                // The listener is already attached at this point. If the stored state differs from
                // the new box's state, this call fires ObjectBoxListener and writes the same value
                // back into AudioState.oldVocabulary.
                checkbox.setChecked(wordItem.isSelected());

            } catch (Exception e) {

                e.printStackTrace();
                // Any exception while wiring the checkbox makes getView return null for this row.
                rowView = null;
            }

        }

        return rowView;
    }


}
