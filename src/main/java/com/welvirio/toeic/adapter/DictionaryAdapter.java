/*
 * Shows TypedText entries, putting kind 1 text in the first text block and text of any other kind
 * in the second. The block that is not chosen keeps the visibility set in the layout. Count and
 * items come from this class's own list, which setItems can replace.
 */
package com.welvirio.toeic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvirio.toeic.R;
import com.welvirio.toeic.model.TypedText;

import java.util.List;

public final class DictionaryAdapter extends ArrayAdapter {

    private List items;

    private Context context;

    public DictionaryAdapter(Context context,List items) {
        super(context, R.layout.dictionary_item, items);
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list shown by this adapter.
     * @param items
     */
    public final void setItems(List items) {
        // Only the reference changes here; the superclass still holds the list given to the
        // constructor. Rows are redrawn from the new list the next time notifyDataSetChanged is
        // called.
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return (TypedText) items.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.dictionary_item, parent, false);

        final TypedText typedText = (TypedText) items.get(position);

        // Example: kind 0 and kind 2 both fall to the else branch and use lltext2.
        if (typedText.kind == 1) {
            LinearLayout lnLayout = (LinearLayout) rowView.findViewById(R.id.lltext1);
            lnLayout.setVisibility(LinearLayout.VISIBLE);
            TextView textView = (TextView) rowView.findViewById(R.id.tvText1);
            textView.setText(typedText.text);

        } else {
            LinearLayout lnLayout = (LinearLayout) rowView.findViewById(R.id.lltext2);
            lnLayout.setVisibility(LinearLayout.VISIBLE);
            TextView textView = (TextView) rowView.findViewById(R.id.tvText2);
            textView.setText(typedText.text);
        }
        return rowView;
    }
}
