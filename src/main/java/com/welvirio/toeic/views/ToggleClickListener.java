package com.welvirio.toeic.views;

import android.view.View;

import com.welvirio.toeic.audio.AudioState;
import com.welvirio.toeic.audio.Option;
import com.welvirio.toeic.model.DictionaryWord;

/**
 * Each click passes the word's desLang and the option label to AudioState.playTranslatedSpeech. The clicked
 * view is not used.
 */
final class ToggleClickListener
  implements View.OnClickListener
{
  private final DictionaryWord section;
  final WordView parent;
  private final Option selection;
  
  ToggleClickListener(WordView wordView, DictionaryWord section, Option selection)
  {
    this.parent = wordView;
    this.section = section;
    this.selection = selection;
  }
  
  @Override
  public final void onClick(View view)
  {
    AudioState.playTranslatedSpeech(this.section.desLang, this.selection.label, this.parent.getContext());
  }
}
