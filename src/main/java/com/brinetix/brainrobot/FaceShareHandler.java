package com.brinetix.brainrobot;

import android.os.Handler;
import android.os.Message;

final class FaceShareHandler extends Handler
{
    FaceShareHandler(FaceShareActivity paramFaceShareActivity)
    {
        this.activity = paramFaceShareActivity;
    }

    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            // Result from FaceShareThread: showShare gets the string. The footer was hidden (4)
            // when the share button was tapped.
            case 1:
                FaceShareActivity.showShare(this.activity, (String)msg.obj);
                break;
            // Shows the footer again (0 is VISIBLE).
            case 2:
                activity.footerView.setVisibility(0);
                break;
            default:
                break;
        }

    }

    final FaceShareActivity activity;

}
