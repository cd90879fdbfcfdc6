/*
 * Inflated first-run guide. It fills a ViewPager with one full-bleed image per drawable in a
 * resource id range, sizes the DotsView to match, and wires page changes to the dots. Only the
 * last image is clickable; GuideViewClickListener handles that tap, records the version and calls
 * clickListener.
 */
package com.brinetix.brainrobot.views;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.brinetix.brainrobot.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导界面
 *
 */
public class GuideView extends FrameLayout {

	private ViewPager pager;
	DotsView dots;
	private List<ImageView> pages;

	/**
	 * The loop walks every integer from first to last, so the guide images need consecutive
	 * resource ids.
	 */
	private int firstImageRes = R.drawable.guide_image_1;
	private int lastImageRes = R.drawable.guide_image_5;

	GuideClickCallback clickListener;
	Context context;

	public GuideView(Context context) {
		super(context);
		this.context = context;
	}

	public GuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public final void setClickListener(GuideClickCallback listener) {
		clickListener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		pager = (ViewPager) findViewById(R.id.pager);
		dots = (DotsView) findViewById(R.id.dots);

		// 创建图片列表对象
		pages = new ArrayList<ImageView>();
		ImageView iv = null;
		int drawableResId = firstImageRes;
		while (drawableResId <= lastImageRes) {
			iv = new ImageView(context);
			iv.setScaleType(ScaleType.CENTER_CROP);
			iv.setImageResource(drawableResId);
			pages.add(iv);
			// Only the final page reacts to taps, which ends the guide.
			if (drawableResId == lastImageRes) {
				iv.setOnClickListener(new GuideViewClickListener(this));
			}
			drawableResId++;
		}
		// Same value as pages.size(), used as the dot count.
		int drawableCount = lastImageRes - firstImageRes + 1;

		// 调整小圆点
		Resources resources = getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		// Example: 1920 px tall gives a bottom of 1760. scaleDots runs before setDotCount because
		// setDotCount uses the doubled size.
		int screenHeight = dm.heightPixels;
		screenHeight = screenHeight * 11 / 12;
		dots.scaleDots(screenHeight, 0);
		dots.setDotCount(drawableCount);

		// The adapter is set before the page listener, and the dots keep their default index 0
		// until the first page change.
		pager.setAdapter(new GuidePagerAdapter(this, pages));
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

}
