/*
 * Each call inflates a new row, sets the menu item's icon resource and title, and returns the row.
 * Nothing is kept between calls, and the items are read only through the list given to the
 * constructor.
 */
package com.welvirio.toeic.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvirio.toeic.R;
import com.welvirio.toeic.audio.HomeMenuItem;

import java.util.List;

/**
 * Shows each HomeMenuItem as an icon and a title in item_subject_component; the row layout is
 * inflated here, so the resource id given to the superclass is 0.
 */
public final class SubjectComponentAdapter extends ArrayAdapter implements View.OnClickListener {

    private List items;

    private Context context;

    public SubjectComponentAdapter(Context context,List items) {
        super(context, 0, items);
        this.items = items;
        this.context = context;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent)
    {


        //LayoutInflater调用Android系统中的布局管理员，
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.item_subject_component, parent, false);

        // Items must be HomeMenuItem objects, and iconId must name a drawable resource for
        // setImageResource.
        final HomeMenuItem menuItem = (HomeMenuItem) items.get(position);

        final ImageView imageview = (ImageView) rowView.findViewById(R.id.ivIconComponentt);
        TextView textView = (TextView) rowView.findViewById(R.id.tvNameSubject);
        // This adapter uses a different font asset from the others and loads it here on each
        // getView call rather than once in the constructor.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/UTMCooperBlack.ttf"));

        imageview.setImageResource(menuItem.iconId);

        textView.setText(menuItem.title);

        return rowView;
    }

    @Override
    public final void onClick(View view) {

    }
}
