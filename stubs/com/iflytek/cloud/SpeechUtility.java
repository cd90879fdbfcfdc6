// Stand-in for the iFlytek speech SDK: the SDK's set-up with the app id; nothing to connect to here.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

	public static SpeechUtility createUtility(Context context, String params) {
		return new SpeechUtility();
	}
}
