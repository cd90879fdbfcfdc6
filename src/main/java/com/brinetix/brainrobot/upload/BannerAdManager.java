// Stand-in for the banner ad networks (GDT, Baidu Union): no ad network is reached and nothing is
// shown; it only records the chosen channel and logs the request.
package com.brinetix.brainrobot.upload;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public final class BannerAdManager {
	private static final String TAG = "BannerAdManager";
	private static String channel;

	public static void setChannel(String name) {
		channel = name;
	}

	public static void showBanner(Activity activity, View container, boolean show) {
		Log.i(TAG, "banner " + channel + " in " + container + " (" + show + "): no ad network in this build");
	}
}
