/*
 * Sends a message to the driver either aloud through VoicePlayer or as a toast through UiUtils;
 * the two channels are independent and neither calls the other.
 */
package com.lorrorix.travel.helper;

import com.lorrorix.travel.util.UiUtils;
import com.lorrorix.travel.voice.VoicePlayer;

import javax.inject.Inject;

/** Tells the driver something: announce(text) speaks it, show(text) shows it. */
public class MessageHelper {

  private final VoicePlayer voicePlayer;

  @Inject
  public MessageHelper(VoicePlayer voicePlayer) {
    this.voicePlayer = voicePlayer;
  }

  public void announce(String text) {
    voicePlayer.speak(text);
  }

  public void show(String text) {
    UiUtils.showToast(text);
  }
}
