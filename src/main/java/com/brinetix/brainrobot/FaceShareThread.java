package com.brinetix.brainrobot;

final class FaceShareThread extends Thread
{
  FaceShareThread(FaceShareActivity paramFaceShareActivity, String paramString)
  {
      super(paramString);
    this.activity = paramFaceShareActivity;
  }

  /**
   * Runs captureScreen, on the UI thread it is posted to, and hands the string to the handler as
   * what 1.
   */
  public final void run()
  {
    String str = FaceShareActivity.captureScreen(this.activity, this.activity.contentLayout);
    this.activity.handler.sendMessage(activity.handler.obtainMessage(1, str));
  }

  final FaceShareActivity activity;

}
