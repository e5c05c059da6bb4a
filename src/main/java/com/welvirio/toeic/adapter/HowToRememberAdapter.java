/*
 * Shows a list of strings, each with a delete icon whose click is handled by HowToDeleteListener
 * for that position. Rows are reused when the list view passes one back.
 */
package com.welvirio.toeic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvirio.toeic.R;

import java.util.List;

public final class HowToRememberAdapter extends ArrayAdapter {


    private List items;

    private Context context;

    private int wordId = 0;

    public HowToRememberAdapter(Context context,int wordId,List items) {
        super(context, wordId, items);
        this.wordId = wordId;
        this.items = items;
        this.context = context;

    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent)
    {

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The word id given to the constructor is stored, but this row layout is always
            // used.
            convertView = inflater.inflate(R.layout.item_howto_remember, null);
        }

        // Items must be Strings; any other type throws ClassCastException here.
        String tagItem = (String) items.get(position);



        ImageView ivDelete = (ImageView) convertView.findViewById(R.id.ivDeleteHow);

        TextView tvcontent = (TextView) convertView.findViewById(R.id.tvContentHow);

        tvcontent.setText(tagItem);

        // A new listener replaces the old one on each bind, so a reused row deletes by its current
        // position.
        ivDelete.setOnClickListener(new HowToDeleteListener(this,position));


        return convertView;
    }
}
