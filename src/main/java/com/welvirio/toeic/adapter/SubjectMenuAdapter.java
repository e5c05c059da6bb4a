/*
 * Shows VocabCard entries as numbered rows: the word is drawn in a font loaded once in the
 * constructor, with its meaning below. Rows are reused when the list view passes one back, and
 * every field is rewritten on each bind.
 */
package com.welvirio.toeic.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvirio.toeic.R;
import com.welvirio.toeic.audio.VocabCard;

import java.util.ArrayList;

public final class SubjectMenuAdapter extends BaseAdapter {

    private ArrayList items;

    private Context context;

    Typeface typeface;

    public SubjectMenuAdapter(Context context, ArrayList items) {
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
        // The position also serves as the item id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.menu_subject_listitem, null);
        }

        TextView wordText = (TextView) view.findViewById(R.id.title);
        wordText.setTypeface(typeface);
        // Entries must be VocabCard objects; the raw list is cast on each read.
        wordText.setText(((VocabCard) items.get(position)).word);

        TextView meaningText = (TextView) view.findViewById(R.id.title2);
        meaningText.setText(((VocabCard) items.get(position)).meaning);

        TextView tvNumber = (TextView) view.findViewById(R.id.tvOrder);
        tvNumber.setTypeface(typeface);

        // The counter is one-based: position 0 shows "1" and position 4 shows "5".
        tvNumber.setText(""+(position+1));

        return view;



    }


}
