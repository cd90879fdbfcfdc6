package com.brinetix.brainrobot;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class FaceShareHandler extends Handler
{
    FaceShareHandler(FaceShareActivity activity)
    {
        this.activity = activity;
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
            // Shows the footer again.
            case 2:
                activity.footerView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    final FaceShareActivity activity;

}
