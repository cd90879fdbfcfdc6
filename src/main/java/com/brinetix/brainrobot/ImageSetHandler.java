package com.brinetix.brainrobot;

import android.os.Handler;
import android.os.Message;

final class ImageSetHandler extends Handler
{
  ImageSetHandler(ImageSetActivity paramImageSetActivity)
  {
    this.activity = paramImageSetActivity;
  }

  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
        break;
    // Camera result; ignored unless the captured file exists on disk.
    case 308:
        if ((ImageSetActivity.cameraFile != null) && (ImageSetActivity.cameraFile.exists()))
        {
            String imgPath = ImageSetActivity.cameraFile.getAbsolutePath();
            ImageSetActivity.access$2100(this.activity, imgPath);
            ImageSetActivity.access$1700(null);
        }
        break;
    // Picked image: access$900 turns the uri into a path before access$1600 uses it. Nothing
    // happens without a pending uri.
    case 307:
        if (ImageSetActivity.pendingImageUri != null)
        {
            String imgPath = ImageSetActivity.access$900(this.activity, ImageSetActivity.pendingImageUri);
            ImageSetActivity.access$1600(this.activity, imgPath);
            ImageSetActivity.access$1300(null);
        }
        break;
    }
    super.handleMessage(msg);
  }

    final ImageSetActivity activity;
}
