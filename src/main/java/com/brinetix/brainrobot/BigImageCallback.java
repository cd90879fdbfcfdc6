package com.brinetix.brainrobot;

import com.squareup.picasso.Callback;

final class BigImageCallback implements Callback
{
  BigImageCallback(ShowBigImageActivity paramShowBigImageActivity)
  {
    this.activity = paramShowBigImageActivity;
  }

  /**
   * The loading view is hidden (8 is GONE) whether the image loads or fails.
   */
  public final void onError()
  {
    this.activity.loadingView.setVisibility(8);
  }

  public final void onSuccess()
  {
    this.activity.loadingView.setVisibility(8);
  }

  final ShowBigImageActivity activity;
}
