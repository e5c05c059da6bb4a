/*
 * Click handler that deletes one meaning row of a word: it drops the option from the display list,
 * removes the row from the parent's meaningsLayout and removes the matching note from the word.
 */
package com.welvirio.toeic.views;

import android.view.View;
import android.widget.LinearLayout;

import com.welvirio.toeic.audio.Option;
import com.welvirio.toeic.model.DictionaryWord;

final class RemoveRowClickListener
  implements View.OnClickListener
{
  private final Option option;
  private final View row;
  private final DictionaryWord word;
  final WordView parent;
  
  RemoveRowClickListener(WordView wordView, DictionaryWord word, View row, Option option)
  {
    this.parent = wordView;
    this.word = word;
    this.row = row;
    this.option = option;
  }
  
  @Override
  public final void onClick(View view)
  {
    // When this is the word's last note, the child just before the row is removed as well; that
    // child is found by scanning meaningsLayout for the row.
    if (this.word.notes.size() == 1) {
      for (int i = 0; i < this.parent.meaningsLayout.getChildCount(); i++) {
        if (this.parent.meaningsLayout.getChildAt(i) == this.row) {
          LinearLayout layout = this.parent.meaningsLayout;
          layout.removeView(layout.getChildAt(i - 1));
          break;
        }
      }
    }
    this.word.buildDisplayItems().remove(this.option);
    this.parent.meaningsLayout.removeView(this.row);
    // Drops the note this row shows.
    this.word.notes.remove(this.option.label);
  }
}
