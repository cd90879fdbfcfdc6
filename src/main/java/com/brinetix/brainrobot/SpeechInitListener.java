package com.brinetix.brainrobot;

import android.util.Log;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;

/**
 * 语音识别初始化handler
 */
final class SpeechInitListener implements InitListener
{
  SpeechInitListener(VoiceSessionActvity paramVoiceSessionActvity)
  {
    this.activity = paramVoiceSessionActvity;
  }

  public void onInit(int paramInt)
  {
    Log.e("tag", "SpeechRecognizer init() code = " + paramInt);
    // Any non-zero init code counts as failure and closes the screen after a short toast.
    if (paramInt != 0)
    {
      Toast.makeText(this.activity, "init failure!!", 0).show();
      this.activity.finish();
    }
  }

    final VoiceSessionActvity activity;
}
