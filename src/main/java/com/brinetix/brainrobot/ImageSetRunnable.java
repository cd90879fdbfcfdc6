package com.brinetix.brainrobot;

final class ImageSetRunnable implements Runnable
{
  ImageSetRunnable(ImageSetActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Wraps the refreshSelectionMarks call so it can be run as a Runnable.
   */
  public final void run()
  {
	  this.activity.refreshSelectionMarks();
  }

    final ImageSetActivity activity;

}
