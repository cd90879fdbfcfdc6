/*
 * Speech synthesis listener whose callbacks all do nothing. It keeps a reference to the voice
 * session activity and is passed to startSpeaking when a reply is read aloud.
 */
package com.brinetix.brainrobot;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

/**
 * 语音合成回调，各事件均不做处理
 */
final class SpeechSynthListener implements SynthesizerListener {
	SpeechSynthListener(VoiceSessionActvity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBufferProgress(int percent, int beginPos, int endPos, String info) {
	}

	@Override
	public final void onCompleted(SpeechError error) {
	}

	@Override
	public final void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
	}

	@Override
	public final void onSpeakBegin() {
	}

	@Override
	public final void onSpeakPaused() {
	}

	@Override
	public final void onSpeakProgress(int percent, int beginPos, int endPos) {
	}

	@Override
	public final void onSpeakResumed() {
	}

	final VoiceSessionActvity activity;
}
