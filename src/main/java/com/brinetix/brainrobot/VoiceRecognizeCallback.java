/*
 * Forwards each recognizer dialog result, with its finish flag, to the activity's printResult, and
 * shows errors as a short toast with the SDK's plain description.
 */
package com.brinetix.brainrobot;

import android.widget.Toast;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

/**
 * 语音识别对话框回调
 */
final class VoiceRecognizeCallback implements RecognizerDialogListener {
	VoiceRecognizeCallback(VoiceSessionActvity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(SpeechError error) {
		Toast.makeText(activity, "recognizer failure!!" + error.getPlainDescription(true), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onResult(RecognizerResult result, boolean finish) {
		activity.printResult(result, finish);
	}

	final VoiceSessionActvity activity;
}
