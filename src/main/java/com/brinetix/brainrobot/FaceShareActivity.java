/*
 * Shows a shared face image with its text and lets the user share a screenshot of it. onCreate
 * loads the image from the url extra at full screen width and sets the content extra in a font
 * from assets. The share button hides the footer and posts a FaceShareThread. captureScreen and
 * showShare are static helpers that capture the window to a file and open the share panel with
 * that file.
 */
package com.brinetix.brainrobot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetix.brainrobot.utils.DeviceUtils;
import com.brinetix.brainrobot.utils.ImageUtils;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

public class FaceShareActivity extends Activity {

	@SuppressLint("HandlerLeak")
	Handler handler = new FaceShareHandler(this);
	private String shareContent;
	View footerView;
	View contentLayout;
	private String shareUrl;
	/**
	 * Screen width in pixels, used both to size the image and as the capture width.
	 */
	int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_face_share);
		shareUrl = getIntent().getStringExtra("url_value");
		shareContent = getIntent().getStringExtra("content_value");
		WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
		screenWidth = manager.getDefaultDisplay().getWidth();
		footerView = findViewById(R.id.share_bottom);
		contentLayout = findViewById(R.id.content_layout);
		ImageView imageView = (ImageView) findViewById(R.id.face_img);
		TextView shareView = (TextView) findViewById(R.id.title_message);
		float scale = ImageUtils.getImageAspectRatio(shareUrl);
		// The height follows the aspect ratio at full width: a 1080 pixel wide screen with scale
		// 1.5 gives 720.
		int optHeight = (int) (screenWidth / scale);
		ImageUtils.loadImage(this, shareUrl, R.drawable.picture_df, imageView, screenWidth, optHeight);
		String font = "fonts/fangzhengyaoti.ttf";
		if (font.contains("fonts")) {
			Typeface typeface = Typeface.createFromAsset(getAssets(), font);
			shareView.setTypeface(typeface, Typeface.NORMAL);
		} else {
			shareView.setTypeface(Typeface.DEFAULT);
		}
		shareView.setText(shareContent);
	}

	// Captures the visible window below the status bar, saves it and returns the file path.
	static String captureScreen(FaceShareActivity activity, View view) {
		View decorView = activity.getWindow().getDecorView();
		decorView.setDrawingCacheEnabled(true);
		decorView.buildDrawingCache();
		Bitmap drawingCache = decorView.getDrawingCache();
		// Message 2 is sent once the cache is built, so the footer can come back after the
		// capture.
		activity.handler.sendMessage(activity.handler.obtainMessage(2));
		Rect rect = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		int top = rect.top;
		System.out.println(top);
		// The crop starts at the visible frame's top, which skips the status bar, and is as tall
		// as the given view: top 60 and height 1500 take rows 60 to 1559.
		Bitmap bitmap = Bitmap.createBitmap(drawingCache, 0, top, activity.screenWidth, view.getHeight());
		// The cache is destroyed after the crop and before the image is saved.
		decorView.destroyDrawingCache();
		String path = DeviceUtils.getInstance().getShareImagePath();
		ImageUtils.saveBitmap(bitmap, 100, path, 100);
		return path;
	}

	static void showShare(FaceShareActivity activity, String imagePath) {
		ShareSDK.initSDK(activity);
		OnekeyShare share = new OnekeyShare();
		// Sharing is set to skip single sign-on when authorizing, and the image path is attached
		// so the capture is what gets shared.
		share.disableSSOWhenAuthorize();
		share.setText("\u989c\u503c\u5927\u6bd4\u8bc4\u5566");
		share.setImagePath(imagePath);
		share.show(activity);
	}

	public void btnClick(View v) {
		switch (v.getId()) {
		case R.id.share_image:
			// The footer is hidden for the capture, which runs on the UI thread; message 2 shows it
			// again.
			footerView.setVisibility(View.INVISIBLE);
			handler.post(new FaceShareThread(this, "image"));
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
