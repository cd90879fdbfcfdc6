/*
 * Keeps the guide's DotsView selection in step with the ViewPager's current page.
 */
package com.brinetix.brainrobot.views;

import android.support.v4.view.ViewPager;

/**
 * 引导界面滑动监听
 * 
 */
final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideView view;

	GuidePageChangeListener(GuideView view) {
		this.view = view;
	}

	@Override
	public void onPageSelected(int position) { // 选中页面
		// Page positions map straight to dot indices because GuideView sets the dot count to the
		// page count. setCurrentIndex clamps any stray value.
		this.view.dots.setCurrentIndex(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
