/*
 * Logs the recognizer's init code and, when it is not ErrorCode.SUCCESS, shows a short toast and
 * finishes the session activity.
 */
package com.brinetix.brainrobot;

import android.util.Log;
import android.widget.Toast;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

/**
 * 语音识别初始化handler
 */
final class SpeechInitListener implements InitListener
{
  SpeechInitListener(VoiceSessionActvity activity)
  {
    this.activity = activity;
  }

  public void onInit(int code)
  {
    Log.e("tag", "SpeechRecognizer init() code = " + code);
    if (code != ErrorCode.SUCCESS)
    {
      Toast.makeText(this.activity, "init failure!!", Toast.LENGTH_SHORT).show();
      // Finishing closes the voice session screen at once, unlike SpeechInitDebugListener, which
      // only shows a toast.
      this.activity.finish();
    }
  }

    final VoiceSessionActvity activity;
}
