// Stand-in for the iFlytek speech SDK: the recognition engine, holding its parameters; the
// recognizing itself is done by ui.RecognizerDialog.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

	private final Map<String, String> params = new HashMap<String, String>();

	public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
		new Handler(context.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onInit(ErrorCode.SUCCESS);
			}
		});
		return new SpeechRecognizer();
	}

	public boolean setParameter(String key, String value) {
		if (SpeechConstant.PARAMS.equals(key) && value == null) {
			params.clear();
		} else {
			params.put(key, value);
		}
		return true;
	}

	public void cancel() {
	}

	public void destroy() {
	}
}
