/*
 * Builds one item_note row per note, showing the note's date and text with edit, go-to-word and
 * delete buttons. Each button click goes to the NoteActionListener set through setListener as
 * action 0, 1 or 2, together with the row position. The caller decides what each action does.
 */
package com.welvirio.toeic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welvirio.toeic.R;
import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.model.Note;

import java.util.List;

public final class NoteAdapter extends ArrayAdapter {

    /**
     * Read by the three click listeners at click time, so a listener set later still receives
     * clicks from rows already on screen.
     */
    NoteActionListener listener;

    private Context context;

    public NoteAdapter(Context context,List items) {
        // The count comes from this list while rows are read from AudioState.notes, so both
        // must hold the same notes in the same order.
        super(context, 0, 0, items);
        this.context = context;

    }

    public final void setListener(NoteActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent)
    {


        Note note = AudioState.notes.get(position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.item_note, parent, false);

        Button btnEditNote = (Button) rowView.findViewById(R.id.btEditNote);
        Button btnDeleteNote = (Button) rowView.findViewById(R.id.btDeleteNote);
        Button btnGoToNote = (Button) rowView.findViewById(R.id.btGoToWord);

        TextView tvDate = (TextView) rowView.findViewById(R.id.tvDateNote);

        TextView tvEtContent = (TextView) rowView.findViewById(R.id.etContentNote);

        tvDate.setText(note.date);
        tvEtContent.setText(note.text);

        // A word id of 0 hides the go-to-word button, so action 1 can only come from notes that
        // are tied to a word.
        if (note.wordId == 0) {
            btnGoToNote.setVisibility(View.GONE);
        } else {
            btnGoToNote.setVisibility(View.VISIBLE);
        }

        btnEditNote.setOnClickListener(new EditNoteClickListener(this,position));

        btnGoToNote.setOnClickListener(new GoToWordClickListener(this,position));

        btnDeleteNote.setOnClickListener(new DeleteNoteClickListener(this,position));

        return rowView;

    }


}
