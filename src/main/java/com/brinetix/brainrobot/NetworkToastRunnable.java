package com.brinetix.brainrobot;

import android.widget.Toast;

/**
 * 网络toast，显示
 */
final class NetworkToastRunnable implements Runnable
{
  NetworkToastRunnable(NetworkCheckThread paramNetworkCheckThread)
  {
    this.owner = paramNetworkCheckThread;
  }

  public final void run()
  {
    // Long toast (duration 1), centred on screen (gravity 17), shown on the owning thread's
    // activity.
    Toast localToast = Toast.makeText(this.owner.activity, R.string.net_check_error, 1);
    localToast.setGravity(17, 0, 0);
    localToast.show();
  }

  final NetworkCheckThread owner;
}
