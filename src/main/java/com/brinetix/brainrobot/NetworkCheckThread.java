/*
 * Checks network availability off the UI thread. Only when the network is unavailable does it post
 * NetworkToastRunnable to the UI thread to warn the user.
 */
package com.brinetix.brainrobot;

import com.brinetix.brainrobot.utils.DeviceUtils;

/**
 * 网络检查线程
 */
final class NetworkCheckThread extends Thread
{
  NetworkCheckThread(VoiceSessionActvity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    boolean flag = DeviceUtils.isNetworkAvailable(this.activity.getApplicationContext());
    if (!flag)
    {
        this.activity.runOnUiThread(new NetworkToastRunnable(this));
    }
  }

    final VoiceSessionActvity activity;

}
