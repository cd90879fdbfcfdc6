package com.brinetix.brainrobot;

import android.view.View;

import com.squareup.picasso.Callback;

final class BigImageCallback implements Callback
{
  BigImageCallback(ShowBigImageActivity activity)
  {
    this.activity = activity;
  }

  /**
   * The loading view is hidden whether the image loads or fails.
   */
  public final void onError()
  {
    this.activity.loadingView.setVisibility(View.GONE);
  }

  public final void onSuccess()
  {
    this.activity.loadingView.setVisibility(View.GONE);
  }

  final ShowBigImageActivity activity;
}
