/*
 * Browses the URL given in the "url_value" extra inside a WebView with JavaScript, DOM storage,
 * wide viewport and overview mode turned on. Back goes through the page history first and finishes
 * the activity only when there is none.
 */
package com.brinetix.brainrobot;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 网页浏览
 */
public class WebViewActivity extends Activity {

	private WebView webView;

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra("url_value");
		setContentView(R.layout.activity_webview);
		webView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		// Pinch zoom stays on while the on-screen zoom buttons are hidden.
		webSettings.setDisplayZoomControls(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBlockNetworkImage(false);
		webSettings.setDomStorageEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webView.setWebViewClient(new WebPageClient(this));
		webView.loadUrl(url);
		View returnBtn = findViewById(R.id.return_btn);
		returnBtn.setVisibility(View.VISIBLE);
		returnBtn.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * The back key is consumed here and routed to onBackPressed, so it moves through the page
	 * history; other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			onBackPressed();
		}
		return result ? true : super.onKeyDown(keyCode, event);
	}
}
