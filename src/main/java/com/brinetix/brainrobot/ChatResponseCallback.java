package com.brinetix.brainrobot;

import android.text.TextUtils;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.brabevio.net.http.HttpListener;
import com.brabevio.net.http.TuringError;
import com.brabevio.net.http.TuringResponse;

final class ChatResponseCallback implements HttpListener
{
  ChatResponseCallback(VoiceSessionActvity paramVoiceSessionActvity)
  {
    this.activity = paramVoiceSessionActvity;
  }

  public void onError(TuringError paramTuringError){
  }

  public void onSuccess(TuringResponse paramTuringResponse)
  {
    try
    {
        // A null response and unparsable JSON are ignored.
        if (paramTuringResponse != null){
            String str = paramTuringResponse.getResult().toString();
            JSONObject jSON = new JSONObject(str);

              // Plain text is sent only when there is no url; when both are present, only the url
              // is posted. Both go out as what 0.
              if ( (jSON.has("text")) && (!jSON.has("url")) ){
                  this.activity.handler.sendMessage(this.activity.handler.obtainMessage(0, jSON.get("text")));
              }

              if (jSON.has("url")){
                  String url = (String)jSON.get("url");

                  // If decoding fails, the undecoded url is kept.
                  try{
                      url = URLDecoder.decode(url, "utf-8");
                  }catch (Exception e){
                      e.printStackTrace();
                  }

                  // An empty url is not posted.
                  if (!TextUtils.isEmpty(url))
                      this.activity.handler.sendMessage(this.activity.handler.obtainMessage(0, url));
              }

        }
    }
    catch (JSONException localJSONException){}
    return;
  }

  private final VoiceSessionActvity activity;
}
