/*
 * Shows the cover screen, then either the guide pages or, after two seconds, the next step,
 * depending on whether a guide was already shown for the current version. A handler gets message 2
 * for the guide and message 1 for the next step. A click on the guide sends message 1 at once, and
 * the ad switch request is given the same handler.
 */
package com.brinetix.brainrobot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.brinetix.brainrobot.network.NetworkController;
import com.brinetix.brainrobot.utils.AppSettings;
import com.brinetix.brainrobot.views.GuideClickCallback;
import com.brinetix.brainrobot.views.GuideView;

public class CoverActivity extends Activity implements GuideClickCallback {

	@SuppressLint("HandlerLeak")
	private Handler handler = new CoverHandler(this);

	// Shows the guide pages in place of the cover image.
	static void showGuide(CoverActivity activity) {
		GuideView guideView = (GuideView) activity.findViewById(R.id.guide_view);
		guideView.setVisibility(View.VISIBLE);
		activity.findViewById(R.id.cover_image).setVisibility(View.GONE);
		guideView.setClickListener(activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cover);
		String verName = AppVersion.getVersionName(this, getPackageName());
		String guideName = AppSettings.getInstance().getDisplayGuide();
		// A guide is shown when no guide version is stored or the stored one differs from the
		// current version name: stored 1.2 with current 1.3 shows it, and stored 1.3 with current
		// 1.3 skips it. A null current version keeps a stored value counted as already seen.
		boolean isFirst = TextUtils.isEmpty(guideName);
		if (!isFirst && verName != null) {
			if (verName.equals(guideName)) {
				isFirst = false;
			} else {
				isFirst = true;
			}
		}
		if (isFirst) {
			handler.sendEmptyMessage(2);
		} else {
			handler.sendEmptyMessageDelayed(1, 2000);
		}
		NetworkController.getInstance().requestAdSwitch(handler);
	}

	@Override
	public void onClick() {
		handler.sendEmptyMessage(1);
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

	@Override
	protected void onDestroy() {
		// Leaving before the delay ends drops the pending start of the chat screen.
		handler.removeMessages(1);
		super.onDestroy();
	}
}
