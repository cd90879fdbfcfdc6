package com.brinetix.brainrobot;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 查询app版本信息
 */
public final class AppVersion {

	/**
	 * Returns null when the named package is not installed. The first parameter is a Context.
	 */
	public static String getVersionName(Context packageName, String packageName2) {
		String versionName = null;
		try {
			versionName = packageName.getPackageManager().getPackageInfo(packageName2, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}
}
