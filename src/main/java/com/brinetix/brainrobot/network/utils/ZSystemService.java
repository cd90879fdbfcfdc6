/*
 * Static helpers that fetch Android system services from a Context passed in on each call. Most of
 * them look the service up by name with getSystemService and cast the result to its manager type.
 * The package manager is read through Context.getPackageManager instead. The class holds no state,
 * and its private constructor means it is only used through these static methods.
 */
package com.brinetix.brainrobot.network.utils;

import android.app.ActivityManager;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

public final class ZSystemService {

	private ZSystemService() {
	}

	public static ActivityManager getActivityManager(Context context) {
		// getSystemService returns a plain Object chosen by the name constant, so each getter
		// casts it. A name paired with the wrong manager type would fail with ClassCastException
		// at run time, not at compile time.
		return (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
	}

	public static ConnectivityManager getConnectivityManager(Context context) {
		return (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * @param context
	 *            current context
	 * @return DownloadManager
	 */
	public static DownloadManager getDownloadManager(Context context) {
		return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
	}

	public static InputMethodManager getInputMethodManager(Context context) {
		return (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static LayoutInflater getLayoutInflater(Context context) {
		return (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public static LocationManager getLocationManager(Context context) {
		return (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
	}

	public static NotificationManager getNotificationManager(Context context) {
		return (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Context exposes this manager directly, so no service name or cast is involved here, unlike
	 * the other getters.
	 */
	public static PackageManager getPackageManager(Context context) {
		return context.getPackageManager();
	}

	public static SensorManager getSensorManager(Context context) {
		return (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
	}

	public static TelephonyManager getTelephonyManager(Context context) {
		return (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static WifiManager getWifiManager(Context context) {
		return (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
	}

}
