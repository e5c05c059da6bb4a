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
  private final DictionaryWord word;
  final WordView parent;
  private final Option option;
  
  ToggleClickListener(WordView wordView, DictionaryWord word, Option option)
  {
    this.parent = wordView;
    this.word = word;
    this.option = option;
  }
  
  @Override
  public final void onClick(View view)
  {
    AudioState.playTranslatedSpeech(this.word.desLang, this.option.label, this.parent.getContext());
  }
}
