/*
 * Handles the cover screen's messages. Message 1 opens the session screen, 2 shows the guide, and
 * the ad-switch network result stores its flag in AppSettings.
 */
package com.brinetix.brainrobot;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brinetix.brainrobot.network.NetworkController;
import com.brinetix.brainrobot.network.beans.AdSwitchResponse;
import com.brinetix.brainrobot.utils.AppSettings;

final class CoverHandler extends Handler
{
    CoverHandler(CoverActivity activity)
    {
        this.activity = activity;
    }

    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 1:
                Intent intent = new Intent("com.brinetix.brainrobot.session");
                this.activity.startActivity(intent);
                // Finishing the cover keeps it off the back stack, so back from the session does
                // not return to it.
                this.activity.finish();
                return;
            case 2:
                CoverActivity.showGuide(this.activity);
                return;
            case NetworkController.NETWORK_DONE_ON_AD_SWITCH:
                AdSwitchResponse response = (AdSwitchResponse)NetworkController.getInstance().getResponse(msg);
                // The flag is saved only for a non-null response whose status is "0". Any other
                // response keeps the stored setting.
                if(response!=null ){
                    if(response.getStatus().equals("0")){
                        AppSettings.getInstance().setAdSwitch(response.getAdFlag());
                    }
                }
                return;

        }
    }

    final CoverActivity activity;

}
