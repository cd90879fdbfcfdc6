// Replacement for the Turing SDK's speech-recognition callback: the stages of one recognition.
package com.brabevio.androidsdk.asr;

public interface RecognizeListener {

	void onStartRecognize();

	void onRecordStart();

	void onRecordEnd();

	void onRecognizeResult(String text);

	void onRecognizeError(String errorMessage);
}
