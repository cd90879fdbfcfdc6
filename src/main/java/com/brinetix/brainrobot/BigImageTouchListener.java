/*
 * Photo-tap listener for the big-image view that holds the ShowBigImageActivity it was built with.
 */
package com.brinetix.brainrobot;

import com.brinetix.brainrobot.views.photoview.OnPhotoTapListener;

final class BigImageTouchListener
  implements OnPhotoTapListener
{
  BigImageTouchListener(ShowBigImageActivity activity)
  {
    this.activity = activity;
  }

  final ShowBigImageActivity activity;
}
