/*
 * Click listener that makes any view act as the back key by calling the web activity's
 * onBackPressed.
 */
package com.brinetix.brainrobot;

import android.view.View;

/**
 * 返回按钮
 */
final class BackClickListener implements View.OnClickListener
{

  BackClickListener(WebViewActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    this.activity.onBackPressed();
  }

  private final WebViewActivity activity;
}
