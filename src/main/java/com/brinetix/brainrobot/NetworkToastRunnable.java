/*
 * Runs on the UI thread to show a long toast with the net_check_error text.
 */
package com.brinetix.brainrobot;

import android.view.Gravity;
import android.widget.Toast;

/**
 * 网络toast，显示
 */
final class NetworkToastRunnable implements Runnable
{
  NetworkToastRunnable(NetworkCheckThread owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    // Shown on the owning thread's activity.
    Toast toast = Toast.makeText(this.owner.activity, R.string.net_check_error, Toast.LENGTH_LONG);
    // Gravity.CENTER with zero offsets puts the toast in the middle of the screen instead of its
    // default bottom position.
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }

  final NetworkCheckThread owner;
}
