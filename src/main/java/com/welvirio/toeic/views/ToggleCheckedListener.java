/*
 * Keeps an option's selected flag following its check box.
 */
package com.welvirio.toeic.views;

import android.widget.CompoundButton;

import com.welvirio.toeic.audio.Option;

final class ToggleCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  private final Option selection;
  final WordView parent;
  
  ToggleCheckedListener(WordView wordView, Option selection)
  {
    this.parent = wordView;
    this.selection = selection;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    // Flips the flag on each change rather than copying isChecked, so flag and box agree only if
    // they agreed when the listener was attached.
    this.selection.selected = !this.selection.selected;
  }
}
