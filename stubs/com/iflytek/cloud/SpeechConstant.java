// Stand-in for the iFlytek speech SDK: parameter names and values.
package com.iflytek.cloud;

public class SpeechConstant {

	/** setParameter(PARAMS, null) clears every parameter set before */
	public static final String PARAMS = "params";
	public static final String ENGINE_TYPE = "engine_type";
	public static final String TYPE_CLOUD = "cloud";
	public static final String TYPE_LOCAL = "local";
	public static final String VOICE_NAME = "voice_name";
	public static final String SPEED = "speed";
	public static final String PITCH = "pitch";
	public static final String VOLUME = "volume";
	public static final String STREAM_TYPE = "stream_type";
	public static final String RESULT_TYPE = "result_type";
	public static final String LANGUAGE = "language";
	public static final String ACCENT = "accent";
	public static final String VAD_BOS = "vad_bos";
	public static final String VAD_EOS = "vad_eos";
	public static final String ASR_PTT = "asr_ptt";
}
