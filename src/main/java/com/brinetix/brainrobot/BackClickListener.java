package com.brinetix.brainrobot;

import android.view.View;

/**
 * 返回按钮
 */
final class BackClickListener implements View.OnClickListener
{

  BackClickListener(WebViewActivity paramWebViewActivity)
  {
    this.activity = paramWebViewActivity;
  }

  /**
   * Sends the on-screen back button through the activity's normal back handling.
   */
  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }

  private final WebViewActivity activity;
}
