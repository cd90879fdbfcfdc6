package com.brinetix.brainrobot;

final class FaceTestThread extends Thread
{
  FaceTestThread(FaceTestActivity activity, String name)
  {
    super(name);
    this.activity = activity;
  }

  /**
   * Runs takeScreenshot on optionsPanel, on the UI thread it is posted to, and posts the string
   * as 314.
   */
  public final void run()
  {
    String imagePath = this.activity.takeScreenshot(this.activity.optionsPanel);
    this.activity.handler.sendMessage(activity.handler.obtainMessage(314, imagePath));
  }

  final FaceTestActivity activity;

}
