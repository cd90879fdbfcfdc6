// Stand-in for the iFlytek speech SDK: the "press and speak" dialog. It hears the text in the
// System property speech.heard and delivers it on the main looper as the SDK's JSON pieces
// {"sn":1,"ls":false,"ws":[{"cw":[{"w":"..."}]}]}, the last with "ls":true; nothing heard gives
// onError with ErrorCode.MSP_ERROR_NO_DATA.
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognizerDialog {

	private final Handler handler;
	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context, final InitListener initListener) {
		handler = new Handler(context.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				initListener.onInit(ErrorCode.SUCCESS);
			}
		});
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	public void show() {
		final RecognizerDialogListener target = listener;
		String heard = System.getProperty("speech.heard");
		if (heard == null || heard.isEmpty()) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					target.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦"));
				}
			});
			return;
		}
		// up to three pieces of about equal length
		int count = Math.min(3, heard.length());
		for (int i = 0; i < count; i++) {
			String word = heard.substring(heard.length() * i / count, heard.length() * (i + 1) / count);
			final boolean isLast = i == count - 1;
			final RecognizerResult result = new RecognizerResult(piece(i + 1, isLast, word));
			handler.post(new Runnable() {
				@Override
				public void run() {
					target.onResult(result, isLast);
				}
			});
		}
	}

	private static String piece(int sn, boolean isLast, String word) {
		try {
			JSONObject cw = new JSONObject().put("w", word);
			JSONObject ws = new JSONObject().put("cw", new JSONArray().put(cw));
			return new JSONObject().put("sn", sn).put("ls", isLast).put("ws", new JSONArray().put(ws)).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
