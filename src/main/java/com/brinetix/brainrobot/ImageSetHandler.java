package com.brinetix.brainrobot;

import android.os.Handler;
import android.os.Message;

final class ImageSetHandler extends Handler
{
  ImageSetHandler(ImageSetActivity activity)
  {
    this.activity = activity;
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
            // With no cropper the photo is saved as taken.
            if (!this.activity.startCrop(imgPath))
                this.activity.applyImageAndFinish(imgPath);
            ImageSetActivity.cameraFile = null;
        }
        break;
    // Picked image: getImagePath turns the uri into a path before applyImageAndFinish uses it. Nothing
    // happens without a pending uri.
    case 307:
        if (ImageSetActivity.pendingImageUri != null)
        {
            String imgPath = this.activity.getImagePath(ImageSetActivity.pendingImageUri);
            this.activity.applyImageAndFinish(imgPath);
            ImageSetActivity.pendingImageUri = null;
        }
        break;
    }
    super.handleMessage(msg);
  }

    final ImageSetActivity activity;
}
