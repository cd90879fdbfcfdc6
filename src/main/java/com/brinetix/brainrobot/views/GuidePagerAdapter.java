/*
 * PagerAdapter over a fixed list of ImageViews. Each page object is the ImageView itself:
 * instantiateItem adds it to the container, destroyItem removes it, and isViewFromObject matches
 * by identity.
 */
package com.brinetix.brainrobot.views;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 图片适配器
 * 
 */
public final class GuidePagerAdapter extends PagerAdapter {

	private List<ImageView> imageViews;
	final GuideView guideView;

	public GuidePagerAdapter(GuideView guideView, List imageViews) {
		this.guideView = guideView;
		this.imageViews = imageViews;
	}

	// 销毁position位置的界面
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Positions index directly into the list, so the list must not change while the pager uses
		// it.
		container.removeView(this.imageViews.get(position));
	}

	// 获得当前界面数
	@Override
	public int getCount() {
		return this.imageViews.size();
	}

	// 初始化position位置的界面
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view is returned as the page key, which is why isViewFromObject can compare with ==.
		container.addView(this.imageViews.get(position), 0);
		return this.imageViews.get(position);
	}

	// 判断是否由对象生成界面
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}
}
