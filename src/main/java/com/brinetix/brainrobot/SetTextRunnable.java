/*
 * Runnable that puts the given text into the face-play activity's messageView when it runs.
 */
package com.brinetix.brainrobot;

final class SetTextRunnable implements Runnable
{
  SetTextRunnable(FacePlayActivity activity, String text)
  {
    this.activity = activity;
    this.text = text;
  }

  public final void run()
  {
    this.activity.messageView.setText(this.text);
  }

    final FacePlayActivity activity;
  private final String text;

}
