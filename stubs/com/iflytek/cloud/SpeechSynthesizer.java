// Stand-in for the iFlytek speech SDK: the synthesizer "speaks" a text by writing it to the log
// (tag SpeechSynthesizer), then reports begin and completion on the main looper.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

	private final Map<String, String> params = new HashMap<String, String>();
	private final Handler handler;

	private SpeechSynthesizer(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
		SpeechSynthesizer synthesizer = new SpeechSynthesizer(context);
		synthesizer.handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onInit(ErrorCode.SUCCESS);
			}
		});
		return synthesizer;
	}

	public boolean setParameter(String key, String value) {
		if (SpeechConstant.PARAMS.equals(key) && value == null) {
			params.clear();
		} else {
			params.put(key, value);
		}
		return true;
	}

	public int startSpeaking(String text, final SynthesizerListener listener) {
		Log.i("SpeechSynthesizer", "speak [" + params.get(SpeechConstant.VOICE_NAME) + "]: " + text);
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSpeakBegin();
				listener.onCompleted(null);
			}
		});
		return ErrorCode.SUCCESS;
	}

	public void destroy() {
		handler.removeCallbacksAndMessages(null);
	}
}
