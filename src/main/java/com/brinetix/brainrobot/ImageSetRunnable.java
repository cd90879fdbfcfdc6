package com.brinetix.brainrobot;

final class ImageSetRunnable implements Runnable
{
  ImageSetRunnable(ImageSetActivity paramImageSetActivity)
  {
    this.activity = paramImageSetActivity;
  }

  /**
   * Wraps the access$2000 call so it can be run as a Runnable.
   */
  public final void run()
  {
	  ImageSetActivity.access$2000(this.activity);
  }

    final ImageSetActivity activity;

}
