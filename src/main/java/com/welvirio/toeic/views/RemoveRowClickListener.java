package com.welvirio.toeic.views;

import android.view.View;
import android.widget.LinearLayout;

import com.welvirio.toeic.audio.Option;
import com.welvirio.toeic.model.DictionaryWord;

final class RemoveRowClickListener
  implements View.OnClickListener
{
  private final Option selection;
  private final View row;
  private final DictionaryWord section;
  final WordView parent;
  
  RemoveRowClickListener(WordView wordView, DictionaryWord section, View row, Option selection)
  {
    this.parent = wordView;
    this.section = section;
    this.row = row;
    this.selection = selection;
  }
  
  @Override
  public final void onClick(View view)
  {
    // When this is the only note left, also removes the view just before this row in
    // meaningsLayout. The row must not be the first child then.
    if (this.section.notes.size() == 1) {
      for (int i = 0; i < this.parent.meaningsLayout.getChildCount(); i++) {
        if (this.parent.meaningsLayout.getChildAt(i) == this.row) {
          LinearLayout layout = this.parent.meaningsLayout;
          layout.removeView(layout.getChildAt(i - 1));
          break;
        }
      }
    }
    this.section.buildDisplayItems().remove(this.selection);
    this.parent.meaningsLayout.removeView(this.row);
    // Drops the note this row shows.
    this.section.notes.remove(this.selection.label);
  }
}
