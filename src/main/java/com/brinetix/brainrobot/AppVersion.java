package com.brinetix.brainrobot;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 查询app版本信息
 */
public final class AppVersion {

	/**
	 * Returns null when the named package is not installed.
	 */
	public static String getVersionName(Context context, String packageName) {
		String versionName = null;
		try {
			versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}
}
