/*
 * Adapts the Baidu voice recognition client to RecognizerBase. startRecognize stops any running
 * session and starts a new one with this object as the status listener. The client then drives
 * onClientStatusChange and onError, which keep the inherited recording flag in step and forward
 * start, record, result and error events to recognizeListener. extractResult turns raw results
 * into text.
 */
package com.brabevio.androidsdk.asr;

import android.content.Context;

import com.baidu.voicerecognition.android.Candidate;
import com.baidu.voicerecognition.android.VoiceRecognitionClient;
import com.baidu.voicerecognition.android.VoiceRecognitionConfig;

import java.util.List;

/**
 * @Description: 百度语音识别类
 * @FileName: BaiduRecognizer.java 
 */

public class BaiduRecognizer extends RecognizerBase implements
		VoiceRecognitionClient.VoiceClientStatusChangeListener{
	
	private VoiceRecognitionClient voiceClient;	
	
	public BaiduRecognizer(Context context, String ak, String sk) {
		voiceClient = VoiceRecognitionClient.getInstance(context.getApplicationContext());
		voiceClient.setTokenApis(ak, sk);
		voiceClient.getCurrentDBLevelMeter();
	}
	
	/**
	 * 提取识别结果
	 */
	private static String extractResult(Object rawResults) {
		// Returns null for null, non-list or empty input. A list of lists is treated as segments,
		// and the first candidate word of each non-empty segment is joined, so [[a,b],[c]] yields
		// "ac". A flat list yields the string of its first element.
		String recognizedText = null;
		if (rawResults != null && rawResults instanceof List<?>) {
			List<?> results = (List<?>) rawResults;
			if (results.size() > 0) {
				if (results.get(0) instanceof List<?>) {
					// Only the first element was checked to be a list; every element is cast as a
					// list of Candidate objects.
					List<List<Candidate>> segments = (List<List<Candidate>>) rawResults;
					StringBuffer words = new StringBuffer();
					for (List<Candidate> candidates : segments) {
						if (candidates != null && candidates.size() > 0) {
							words.append(candidates.get(0).getWord());
						}
					}
					recognizedText = words.toString();
				} else {
					recognizedText = results.get(0).toString();
				}
			}
		}
		return recognizedText;
	}
	
	@Override
	public void cancleRecognize() {
		// Only a running session is stopped, so calling this while idle does nothing.
		if(recording){
			voiceClient.stopVoiceRecognition();
			setRecording(false);
		}
	}

	/**
	 * 获取百度录音音量
	 */
	public int getBaiduCurrentDBLevelMeter(){
		return (int) voiceClient.getCurrentDBLevelMeter();
	}
	
	@Override
	public void onClientStatusChange(int status, Object obj) {
		switch (status) {
		case 0:
			// Reports start only once per session: the flag is set here and cleared on a result or
			// stop, so a repeated status 0 while recording is ignored.
			if(recognizeListener != null && !isRecording()){
				setRecording(true);
				recognizeListener.onStartRecognize();
			}
			break;

		case 2:
			if(recognizeListener != null){
				recognizeListener.onRecordStart();
			}
			break;

		case 4:
			if(recognizeListener != null){
				recognizeListener.onRecordEnd();
			}
			break;

		case 5:
			if (recognizeListener != null) {
				// The flag is cleared before the text is delivered, so a startRecognize called
				// from the callback does not stop the client again.
				setRecording(false);
				recognizeListener.onRecognizeResult(extractResult(obj));
			}
			break;

		case 65535:
			if(recognizeListener != null){
				// The payload goes through the same extraction, so the listener may receive null.
				recognizeListener.onRecognizeError(extractResult(obj));
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onError(int errorType, int errorCode) {
		String errorMsg = "";
		if(recognizeListener != null){
			// Errors are grouped by type. In the 0x20000 group only the listed codes notify the
			// listener. The other listed groups always notify, with an empty message when the code
			// is not matched. An unlisted type notifies nothing.
			switch (errorType) {
			case 0x20000:
				if(errorCode == 0x20001){
					recognizeListener.onRecognizeError("未知错误");
				}else if(errorCode == 0x20002){
					recognizeListener.onRecognizeError("没有说话");
				}else if(errorCode == 0x20003){
					recognizeListener.onRecognizeError("话音太短");
				}else if(errorCode == 0x20004){
					recognizeListener.onRecognizeError("客户端SO异常");
				}else if(errorCode == 0x20006){
					recognizeListener.onRecognizeError("整体识别超时");
				}
				break;

			case 0x30000:
				if(errorCode == 0x30001){
					errorMsg = "录音设备不可用";
				}else if(errorCode == 0x30002){
					errorMsg = "录音中断";
				}
				recognizeListener.onRecognizeError(errorMsg);
				break;
				
			case 0x40000:	
				if(errorCode == 0x40001){
					errorMsg = "网络不可用";
				}else if(errorCode == 0x40002){
					errorMsg = "网络连接出错";
				}else if(errorCode == 0x40004){
					errorMsg = "解析出错";
				}else if(errorCode == 0x40005){
					errorMsg = "连接超时";
				}
				recognizeListener.onRecognizeError(errorMsg);
				break;
				
			case 0x50000:
				if(errorCode == 0x53001){
					errorMsg = "参数错误";
				}else if(errorCode == 0x53002){
					errorMsg = "服务端内部错误";
				}else if(errorCode == 0x53003){
					errorMsg = "识别错误";
				}else if(errorCode == 0x53004){
					errorMsg = "认证失败";
				}else if(errorCode == 0x53005){	
					errorMsg = "语音质量错误";
				}
				recognizeListener.onRecognizeError(errorMsg);
				break;

			default:
				break;
			}	
		}
	}

	@Override
	public void onNetworkStatusChange(int status, Object obj) {	

	}

	@Override
	public int startRecognize() {
		// Stopping first keeps a single session running; the client's return value is passed
		// through unchanged.
		stopRecognize();	
		VoiceRecognitionConfig config = new VoiceRecognitionConfig();
		return voiceClient.startVoiceRecognition(this, config);
	}

	@Override
	public void stopRecognize() {
		if(recording){
			voiceClient.stopVoiceRecognition();
			setRecording(false);
		}
	}

}
