package com.brinetix.brainrobot;

final class ImageSetRunnable implements Runnable
{
  ImageSetRunnable(ImageSetActivity paramImageSetActivity)
  {
    this.activity = paramImageSetActivity;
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
