/*
 * WebView client whose shouldOverrideUrlLoading returns false, so each link loads inside the same
 * WebView instead of being handed to another app.
 */
package com.brinetix.brainrobot;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页加载client
 */
final class WebPageClient extends WebViewClient
{
  WebPageClient(WebViewActivity activity)
  {
    this.activity = activity;
  }

  public final void onPageFinished(WebView view, String url)
  {
    // Defers to the default page-finished handling.
    super.onPageFinished(view, url);
  }

  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    return false;
  }


  private final WebViewActivity activity;

}
