package com.brinetix.brainrobot;

import android.os.Handler;
import android.os.Message;

final class FacePlayHandler extends Handler
{
    FacePlayHandler(FacePlayActivity paramFacePlayActivity)
    {
        this.activity = paramFacePlayActivity;
    }

    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // There is no break here, so case 0 falls through to case 2 and also hides the bottom
            // view (8 is GONE).
            case 0:
                FacePlayActivity.startFaceRequest(this.activity, (String)msg.obj);
            case 2:
                activity.bottomView.setVisibility(8);
                break;
            case 1:
                activity.bottomView.setVisibility(8);
                break;
            default:
                break;

        }
        super.handleMessage(msg);
    }

    final FacePlayActivity activity;

}
