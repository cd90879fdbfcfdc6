/*
 * WebChromeClient that drives ProgressWebView's bar from load progress: it hides the bar at 100
 * and otherwise shows it and sets the value.
 */
package com.brinetix.brainrobot.views;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressChromeClient extends WebChromeClient {
	final ProgressWebView webView;

	public ProgressChromeClient(ProgressWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			// 网页加载完毕，进度条消失
			webView.progressBar.setVisibility(View.GONE);
		} else {
			// 开始网页加载，进度条显示
			if (webView.progressBar.getVisibility() == View.GONE) {
				// A new load after a finished one makes the hidden bar visible again.
				webView.progressBar.setVisibility(View.VISIBLE);
			}
			webView.progressBar.setProgress(newProgress); // 设置进度值
		}
		super.onProgressChanged(view, newProgress);
	}
}
