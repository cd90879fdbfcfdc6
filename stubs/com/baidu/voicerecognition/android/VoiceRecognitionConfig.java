// Stand-in for the Baidu speech SDK: a recognition's settings; the stand-in needs none.
package com.baidu.voicerecognition.android;

public class VoiceRecognitionConfig {
}
