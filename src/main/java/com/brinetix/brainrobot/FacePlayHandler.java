package com.brinetix.brainrobot;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class FacePlayHandler extends Handler
{
    FacePlayHandler(FacePlayActivity activity)
    {
        this.activity = activity;
    }

    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // There is no break here, so case 0 falls through to case 2 and also hides the bottom
            // view.
            case 0:
                FacePlayActivity.startFaceRequest(this.activity, (String)msg.obj);
            case 2:
                activity.bottomView.setVisibility(View.GONE);
                break;
            case 1:
                activity.bottomView.setVisibility(View.GONE);
                break;
            default:
                break;

        }
        super.handleMessage(msg);
    }

    final FacePlayActivity activity;

}
