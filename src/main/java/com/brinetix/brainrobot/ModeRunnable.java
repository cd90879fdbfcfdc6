/*
 * Sets the adapter's selected text to the audio player's current path when mode is 1, and clears
 * it with null for any other mode.
 */
package com.brinetix.brainrobot;

final class ModeRunnable implements Runnable
{
  ModeRunnable(VoiceSessionActvity activity, int mode)
  {
    this.activity = activity;
    this.mode = mode;
  }

  public final void run()
  {
    this.activity.adapter.setSelectedText(this.mode == 1 ? this.activity.audioPlayer.getCurrentPath() : null);
  }

    final VoiceSessionActvity activity;
  private final int mode;
}
