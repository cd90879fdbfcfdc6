/*
 * Shows one image full screen in a zoomable PhotoView. The path or URL comes from the "url_value"
 * extra; when it is empty, the default image is shown directly. Loading uses the placeholder
 * drawable and reports to a callback that holds this activity.
 */
package com.brinetix.brainrobot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brinetix.brainrobot.utils.ImageUtils;
import com.brinetix.brainrobot.views.photoview.PhotoView;

/**
 * 缩略图点击后，显示大图
 */
public class ShowBigImageActivity extends Activity implements View.OnClickListener {

	private PhotoView photoView;
	View loadingView;
	/**
	 * Used only when no URL is given; while loading, the placeholder drawable is shown instead.
	 */
	private int placeholderRes = R.drawable.default_image;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_btn:
			onBackPressed();
			 break;
		default:
			break;
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_big_image);
		photoView = (PhotoView) findViewById(R.id.image);
		loadingView = findViewById(R.id.loading);

		Intent intent = getIntent();
		String url = intent.getStringExtra("url_value");
		if (!TextUtils.isEmpty(url)) {
			ImageUtils.loadImage(this, url, R.drawable.placeholder, photoView, new BigImageCallback(this));
		} else {
			photoView.setImageResource(placeholderRes);
		}
		photoView.setTouchListener(new BigImageTouchListener(this));
	}

}
