// Replacement for the Turing SDK's logger: writes to the Android log.
package com.brabevio.androidsdk.utils;

import android.util.Log;

public class SdkLogger {

	public static void log(String message) {
		Log.d("TuringSDK", message);
	}
}
