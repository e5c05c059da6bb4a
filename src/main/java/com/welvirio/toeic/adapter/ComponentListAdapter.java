/*
 * Turns a list of IconText entries into rows of the item_subject_component layout, each with an
 * icon and a title. The title is drawn in one font that is loaded from assets when the adapter is
 * built. getView fills each row from the entry at the given position.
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
import com.welvirio.toeic.model.IconText;

import java.util.List;

public final class ComponentListAdapter extends ArrayAdapter {

    private List items;

    private Context context;

    private ImageView iconView;

    private TextView titleView;

    private Typeface typeface;

    private LayoutInflater inflater;

   /**
     * 初始化上下文context
    * 传入List
   **/
    public ComponentListAdapter(Context context,List items) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The font is read once here and shared by every row this adapter builds.
        typeface = Typeface.createFromAsset(this.context.getAssets(),"fonts/Vogueeb.ttf");
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is never reused, so each call returns a newly inflated row.
        View rowView = inflater.inflate(R.layout.item_subject_component, null);

        // iconView and titleView are overwritten on each call, and afterwards point at the views
        // of the most recently built row.
        iconView = (ImageView) rowView.findViewById(R.id.ivIconComponentt);

        titleView = (TextView) rowView.findViewById(R.id.tvNameSubject);

        titleView.setTypeface(typeface);

        // The text is set before the icon, so if the icon call throws, the row keeps its title.
        // Any exception, such as an entry that is not an IconText, is printed and the row is still
        // returned.
        try {

            titleView.setText(((IconText) items.get(position)).text);

            iconView.setImageResource(((IconText) items.get(position)).icon);

        } catch (Exception e) {

            e.printStackTrace();
        }

        return rowView;
    }


}
