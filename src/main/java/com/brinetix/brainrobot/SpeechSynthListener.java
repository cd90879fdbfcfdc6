package com.brinetix.brainrobot;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

/**
 * 语音合成回调，各事件均不做处理
 */
final class SpeechSynthListener implements SynthesizerListener {
	/**
	 * Every callback is empty, so speech progress, completion and errors have no effect on the
	 * activity.
	 */
	SpeechSynthListener(VoiceSessionActvity voice) {
		this.activity = voice;
	}

	@Override
	public final void onBufferProgress(int arg1, int arg2, int arg3, String arg4) {
	}

	@Override
	public final void onCompleted(SpeechError error) {
	}

	@Override
	public final void onEvent(int arg1, int arg2, int arg3, Bundle arg4) {
	}

	@Override
	public final void onSpeakBegin() {
	}

	@Override
	public final void onSpeakPaused() {
	}

	@Override
	public final void onSpeakProgress(int arg1, int arg2, int arg3) {
	}

	@Override
	public final void onSpeakResumed() {
	}

	final VoiceSessionActvity activity;
}
