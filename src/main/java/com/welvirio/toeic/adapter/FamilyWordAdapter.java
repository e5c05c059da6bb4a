/*
 * Lists WordItems with their English and Vietnamese text, reusing the recycled row when the list
 * view passes one. The shared icon is decoded from the image asset folder on every getView call.
 */
package com.welvirio.toeic.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvirio.toeic.R;
import com.welvirio.toeic.audio.AssetNameBuilder;
import com.welvirio.toeic.model.WordItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * The icon for every row is built from the word id passed to the constructor, so all rows share
 * one image.
 */
public final class FamilyWordAdapter extends ArrayAdapter  {

    private List items;

    private Context context;

    private int wordId = 0;

    public FamilyWordAdapter(Context context,int wordId,List items) {
        // The word id is also passed as the superclass resource id, but getView here never
        // inflates from it.
        super(context, wordId, items);

        this.wordId = wordId;

        this.items = items;

        this.context = context;

    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A row is inflated only when no recycled row is given; the text of a reused row is
            // rewritten below.
            convertView = inflater.inflate(R.layout.item_family_word, null);
        }

        WordItem wordItem = (WordItem) items.get(position);

        ImageView ivIconWord = (ImageView) convertView.findViewById(R.id.ivIconFamilyWord);

        TextView tvEnword = (TextView) convertView.findViewById(R.id.tvEnTextFamilyWord);

        TextView tvVnword = (TextView) convertView.findViewById(R.id.tvVnTextFamilyWord);

        tvEnword.setText(wordItem.getEnglish());
        tvVnword.setText(wordItem.getVietnamese());

        try {

            AssetManager am = context.getAssets();
            // If the asset cannot be opened, the IOException is printed and a reused row keeps the
            // icon it already had.
            InputStream image = am.open("image/" +new AssetNameBuilder().buildImageName(wordId) + ".jpg");
            Drawable dr = Drawable.createFromStream(image, null);
            image.close();

            ivIconWord.setImageDrawable(dr);

        } catch (IOException e) {
            e.printStackTrace();
        }


        return convertView;
    }


}
