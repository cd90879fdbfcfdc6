// Replacement for the Turing SDK's recognizer base: the listener and recording state that a
// recognizer (e.g. BaiduRecognizer) works with.
package com.brabevio.androidsdk.asr;

public abstract class RecognizerBase {

	protected RecognizeListener recognizeListener;
	protected boolean recording;

	public void setRecognizeListener(RecognizeListener recognizeListener) {
		this.recognizeListener = recognizeListener;
	}

	public boolean isRecording() {
		return recording;
	}

	protected void setRecording(boolean recording) {
		this.recording = recording;
	}

	public abstract int startRecognize();

	public abstract void stopRecognize();

	public abstract void cancleRecognize();
}
