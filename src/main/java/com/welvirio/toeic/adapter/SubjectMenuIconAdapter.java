/*
 * Binds VocabCard entries to menu_subject_listitem2 rows and reuses recycled rows. Each row shows
 * a one-based counter, the word in a font loaded once, the meaning, and an icon decoded from the
 * image assets on every bind. The icon is replaced only when the asset decodes to a drawable.
 */
package com.welvirio.toeic.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvirio.toeic.R;
import com.welvirio.toeic.audio.AssetNameBuilder;
import com.welvirio.toeic.audio.VocabCard;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Like SubjectMenuAdapter, and also shows an asset image chosen by each card's imageId.
 */
public final class SubjectMenuIconAdapter extends BaseAdapter {

    private ArrayList items;

    private Context context;

    private Typeface typeface;



    public SubjectMenuIconAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;

        typeface = Typeface.createFromAsset(this.context.getAssets(),"fonts/Vogueeb.ttf");

    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A row is inflated only when no recycled row is given; a reused row still shows the
            // previous card's icon until a new one is set.
            view = inflater.inflate(R.layout.menu_subject_listitem2, null);
        }

        ImageView iconView = (ImageView) view.findViewById(R.id.icon);

        TextView wordText = (TextView) view.findViewById(R.id.title);

        TextView meaningText = (TextView) view.findViewById(R.id.title2);

        TextView tvNumber = (TextView) view.findViewById(R.id.counter);

        tvNumber.setTypeface(typeface);

        // Example: the third card, at position 2, shows "3".
        tvNumber.setText(""+(position+1));

        wordText.setText(((VocabCard) items.get(position)).word);

        wordText.setTypeface(typeface);

        meaningText.setText(((VocabCard) items.get(position)).meaning);

        try {

            AssetManager am = context.getAssets();

            // The asset name is built from the card's imageId, so cards of the same imageId share an
            // image.
            InputStream image = am.open("image/" + new AssetNameBuilder().buildImageName(((VocabCard) items.get(position)).imageId) + ".jpg");
            // createFromStream can return null for data it cannot decode; in that case the row's
            // previous icon stays.
            Drawable dr = Drawable.createFromStream(image, null);
            image.close();

            if (dr != null) {

                iconView.setImageDrawable(dr);

            }
        }  catch (IOException e) {
            // a missing image asset leaves the icon unchanged
        }

        return view;


    }


}
