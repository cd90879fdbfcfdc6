/*
 * WebView with a thin horizontal ProgressBar child pinned to the top of the visible area.
 * ProgressChromeClient updates the bar during loads, and onScrollChanged moves it with the scroll
 * offset.
 */
package com.brinetix.brainrobot.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.brinetix.brainrobot.R;

/**
 * 带进度条的Webview
 */
public class ProgressWebView extends WebView {

	ProgressBar progressBar;

	/**
	 * This is the only constructor, so the view is built through XML inflation with attributes.
	 */
	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		Drawable progressDrawable = context.getResources().getDrawable(R.drawable.progress_style);
		progressBar.setProgressDrawable(progressDrawable);
		int progressBarHeight = context.getResources().getDimensionPixelSize(R.dimen.progress_bar_height);
		// The bar is full width, uses the progress_bar_height dimension, and sits at absolute
		// position 0,0.
		AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, progressBarHeight,
				0, 0);
		progressBar.setLayoutParams(lp);
		addView(progressBar);
		setWebChromeClient(new ProgressChromeClient(this));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
		// Content coordinates move with scrolling, so the bar is repositioned to the scroll offset
		// to stay at the top of the viewport.
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);

	}
}
