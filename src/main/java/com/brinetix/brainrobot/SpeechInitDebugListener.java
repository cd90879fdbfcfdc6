package com.brinetix.brainrobot;

import android.util.Log;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;

final class SpeechInitDebugListener implements InitListener
{
  SpeechInitDebugListener(VoiceSessionActvity paramVoiceSessionActvity)
  {
    this.activity = paramVoiceSessionActvity;
  }

  public void onInit(int paramInt)
  {
    Log.d("tag", "InitListener init() code = " + paramInt);
    // Same failure test as SpeechInitListener, but it only shows the code and the screen stays
    // open.
    if (paramInt != 0)
      Toast.makeText(this.activity,  "初始化失败,错误码：" + paramInt, 0).show();
  }

    final VoiceSessionActvity activity;

}
