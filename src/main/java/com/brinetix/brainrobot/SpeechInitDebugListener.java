/*
 * Logs the speech engine's init code at debug level. For any code other than ErrorCode.SUCCESS it
 * shows a short toast with that code, and the activity keeps running.
 */
package com.brinetix.brainrobot;

import android.util.Log;
import android.widget.Toast;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

final class SpeechInitDebugListener implements InitListener
{
  SpeechInitDebugListener(VoiceSessionActvity activity)
  {
    this.activity = activity;
  }

  public void onInit(int code)
  {
    Log.d("tag", "InitListener init() code = " + code);
    if (code != ErrorCode.SUCCESS)
      Toast.makeText(this.activity,  "初始化失败,错误码：" + code, Toast.LENGTH_SHORT).show();
  }

    final VoiceSessionActvity activity;

}
