// Stand-in for the Baidu speech SDK: the recognition client. It hears the text in the System
// property speech.heard and reports on the main looper: status 0 (working), 2 (recording), 4 (speech
// end), then 5 with the text as segments, each a candidate list (List<List<Candidate>>); nothing
// heard gives onError(0x20000, 0x20002) (no speech) after the speech end.
package com.baidu.voicerecognition.android;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VoiceRecognitionClient {

	private static final int STATUS_START_WORK = 0;
	private static final int STATUS_START_RECORDING = 2;
	private static final int STATUS_SPEECH_END = 4;
	private static final int STATUS_FINISH = 5;
	private static final int ERROR_CLIENT = 0x20000;
	private static final int ERROR_CLIENT_NO_SPEECH = 0x20002;

	private static VoiceRecognitionClient instance;

	private final Handler handler;

	private VoiceRecognitionClient(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public static synchronized VoiceRecognitionClient getInstance(Context context) {
		if (instance == null) {
			instance = new VoiceRecognitionClient(context);
		}
		return instance;
	}

	/** the api key and secret key the cloud service would be signed in with */
	public void setTokenApis(String apiKey, String secretKey) {
	}

	/** the stand-in records nothing, so the level is always 0 */
	public long getCurrentDBLevelMeter() {
		return 0;
	}

	/** @return 0: the recognition has started */
	public int startVoiceRecognition(VoiceClientStatusChangeListener listener, VoiceRecognitionConfig config) {
		status(listener, STATUS_START_WORK, null);
		status(listener, STATUS_START_RECORDING, null);
		status(listener, STATUS_SPEECH_END, null);
		final VoiceClientStatusChangeListener target = listener;
		String heard = System.getProperty("speech.heard");
		if (heard == null || heard.isEmpty()) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					target.onError(ERROR_CLIENT, ERROR_CLIENT_NO_SPEECH);
				}
			});
		} else {
			// up to three segments of about equal length, one candidate each
			List<List<Candidate>> segments = new ArrayList<List<Candidate>>();
			int count = Math.min(3, heard.length());
			for (int i = 0; i < count; i++) {
				String word = heard.substring(heard.length() * i / count, heard.length() * (i + 1) / count);
				segments.add(Collections.singletonList(new Candidate(word)));
			}
			status(listener, STATUS_FINISH, segments);
		}
		return 0;
	}

	/** ends the recognition under way: what it has not reported yet is dropped */
	public void stopVoiceRecognition() {
		handler.removeCallbacksAndMessages(null);
	}

	/** the speaker has finished; the stand-in's speech ends by itself right after it starts */
	public void speakFinish() {
	}

	private void status(final VoiceClientStatusChangeListener listener, final int status, final Object obj) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onClientStatusChange(status, obj);
			}
		});
	}

	public interface VoiceClientStatusChangeListener {

		void onClientStatusChange(int status, Object obj);

		void onError(int errorType, int errorCode);

		void onNetworkStatusChange(int status, Object obj);
	}
}
