package com.brinetix.brainrobot;

final class ModeRunnable implements Runnable
{
  ModeRunnable(VoiceSessionActvity paramVoiceSessionActvity, int paramInt)
  {
    this.activity = paramVoiceSessionActvity;
    this.mode = paramInt;
  }

  /**
   * Mode 1 marks the player's current item as playing; any other mode clears the mark.
   */
  public final void run()
  {
    this.activity.adapter.setSelectedText(this.mode == 1 ? this.activity.audioPlayer.getCurrentPath() : null);
  }

    final VoiceSessionActvity activity;
  private final int mode;
}
