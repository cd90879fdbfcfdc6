package com.brinetix.brainrobot;

final class FaceTestThread extends Thread
{
  FaceTestThread(FaceTestActivity paramFaceTestActivity, String paramString)
  {
    super(paramString);
    this.activity = paramFaceTestActivity;
  }

  /**
   * Runs takeScreenshot on optionsPanel, on the UI thread it is posted to, and posts the string
   * as 314.
   */
  public final void run()
  {
    String str = this.activity.takeScreenshot(this.activity.optionsPanel);
    this.activity.handler.sendMessage(activity.handler.obtainMessage(314, str));
  }

  final FaceTestActivity activity;

}
