/*
 * Handles a tap on the guide's last page. It saves the current app version name through
 * AppSettings, then notifies the optional callback.
 */
package com.brinetix.brainrobot.views;

import android.view.View;

import com.brinetix.brainrobot.AppVersion;
import com.brinetix.brainrobot.utils.AppSettings;

/**
 * 最后一页的点击监听
 * 
 */
final class GuideViewClickListener implements View.OnClickListener {
	final GuideView guideView;

	GuideViewClickListener(GuideView guideView) {
		this.guideView = guideView;
	}

	@Override
	public final void onClick(View v) {
		// 点击完成后，记录当前版本
		AppSettings.setDisplayGuide(AppVersion.getVersionName(guideView.context, guideView.context.getPackageName()));

		// The version is stored even if no callback was set.
		if (guideView.clickListener!=null) {
			guideView.clickListener.onClick();
		}
	}
}
