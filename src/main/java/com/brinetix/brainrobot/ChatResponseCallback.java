/*
 * Turns a chat HTTP result into what-0 messages for the session activity's handler. The result is
 * parsed as JSON. A reply with text and no url posts the text, while a reply with a url posts the
 * URL-decoded url.
 */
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
  ChatResponseCallback(VoiceSessionActvity activity)
  {
    this.activity = activity;
  }

  /**
   * Errors post nothing, so the activity gets no reply message for a failed request.
   */
  public void onError(TuringError error){
  }

  public void onSuccess(TuringResponse response)
  {
    try
    {
        if (response != null){
            // A null response, or a result that is not valid JSON, posts nothing, because the
            // JSONException is caught below.
            JSONObject json = new JSONObject(response.getResult().toString());

              // A reply carrying both text and url sends only the url, so the text check must
              // exclude url.
              if ( (json.has("text")) && (!json.has("url")) ){
                  this.activity.handler.sendMessage(this.activity.handler.obtainMessage(0, json.get("text")));
              }

              if (json.has("url")){
                  String url = (String)json.get("url");

                  // If decoding fails, the raw url is still sent, and an empty url sends nothing.
                  try{
                      url = URLDecoder.decode(url, "utf-8");
                  }catch (Exception e){
                      e.printStackTrace();
                  }

                  if (!TextUtils.isEmpty(url))
                      this.activity.handler.sendMessage(this.activity.handler.obtainMessage(0, url));
              }

        }
    }
    catch (JSONException e){}
    return;
  }

  private final VoiceSessionActvity activity;
}
