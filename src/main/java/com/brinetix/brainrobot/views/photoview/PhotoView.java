/*
 * An ImageView with the three standard view constructors, usable from code or layout XML, that
 * also stores an OnPhotoTapListener given through setTouchListener.
 */
package com.brinetix.brainrobot.views.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 显示大图的 ImageView，持有点击监听。
 */
public class PhotoView extends ImageView {
	private OnPhotoTapListener touchListener;

	public PhotoView(Context context) {
		super(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTouchListener(OnPhotoTapListener listener) {
		touchListener = listener;
	}
}
