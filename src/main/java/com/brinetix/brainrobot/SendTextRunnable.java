/*
 * Speaks the given text through the session activity's speech synthesizer, reporting progress to
 * its synthListener.
 */
package com.brinetix.brainrobot;

final class SendTextRunnable implements Runnable
{
  SendTextRunnable(VoiceSessionActvity activity, String text)
  {
    this.activity = activity;
    this.text = text;
  }

  public final void run()
  {
    this.activity.speechSynthesizer.startSpeaking(this.text, this.activity.synthListener);
  }

    final VoiceSessionActvity activity;
  private final String text;
}
