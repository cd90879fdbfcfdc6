package com.brinetix.brainrobot;

final class FaceShareThread extends Thread
{
  FaceShareThread(FaceShareActivity activity, String name)
  {
      super(name);
    this.activity = activity;
  }

  /**
   * Runs captureScreen, on the UI thread it is posted to, and hands the string to the handler as
   * what 1.
   */
  public final void run()
  {
    String imagePath = FaceShareActivity.captureScreen(this.activity, this.activity.contentLayout);
    this.activity.handler.sendMessage(activity.handler.obtainMessage(1, imagePath));
  }

  final FaceShareActivity activity;

}
