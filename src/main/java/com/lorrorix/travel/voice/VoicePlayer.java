/*
 * Creates one TextToSpeech engine for the app and sets Chinese as its language once initialisation
 * succeeds. Each text is queued behind any still being spoken.
 */
package com.lorrorix.travel.voice;

import android.app.Application;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Speaks texts aloud through Android's text-to-speech engine, one after another. */
@Singleton
public class VoicePlayer implements TextToSpeech.OnInitListener {

  private final TextToSpeech textToSpeech;

  @Inject
  public VoicePlayer(Application application) {
    // Engine setup is asynchronous, and onInit reports its result.
    textToSpeech = new TextToSpeech(application, this);
  }

  @Override
  public void onInit(int status) {
    // If initialisation fails, the language is left unset.
    if (status == TextToSpeech.SUCCESS) textToSpeech.setLanguage(Locale.CHINESE);
  }

  public void speak(String text) {
    // QUEUE_ADD appends instead of interrupting, and the null bundle passes no extra parameters.
    textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
  }
}
