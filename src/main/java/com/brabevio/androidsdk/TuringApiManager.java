/*
 * Sends chat messages to the API endpoint as encrypted JSON, reusing one request object and one
 * parameter bean for every call. The key and user id are read once, in the constructor, from the
 * cache files that TuringApiConfig writes, so an instance created before initialization succeeds
 * sends empty values. Results reach whichever HttpListener was set on the shared request.
 */
package com.brabevio.androidsdk;

import android.content.Context;
import android.util.Log;

import com.brabevio.net.http.TuringRequest;
import com.brabevio.net.http.TuringRequestFactory;
import com.brabevio.net.http.HttpListener;

import com.google.gson.Gson;
import com.brabevio.androidsdk.utils.CommonRequestBean;
import com.brabevio.androidsdk.utils.HttpSecretUtil;
import com.brabevio.androidsdk.utils.RequestKeyBean;

import org.json.JSONObject;

/**
 * @Description 图灵请求类
 */
public class TuringApiManager {

	private final String logTag = TuringApiManager.class.getSimpleName();
	//网络请求器
	private TuringRequest requester;
	//请求参数
	private CommonRequestBean commonRequest;
	//封装请求转json错误
	private String requestFailMsg = "请求出错";
	
	public TuringApiManager(Context context) {
		TuringRequestFactory factory = new TuringRequestFactory(context);
		requester = factory.createRequest(0);
		commonRequest = new CommonRequestBean();
		commonRequest.setKey(TuringApiConfig.getTuringApikey());
		commonRequest.setUserid(TuringApiConfig.getTuringUserid());
	}

	/**
	 * 请求图灵api
	 * 
	 * @param message 请求消息
	 */
	public void requestTuringAPI(String message) {
		try {
			// The same bean is reused, so each call overwrites the previous message. Failures in
			// encryption, JSON parsing or sending are only logged.
			commonRequest.setInfo(message);
			requester.send("http://robot-api.example/openapi/api", "post", 
					new JSONObject(HttpSecretUtil.setHttpSecret(new Gson().toJson(commonRequest),
							new RequestKeyBean())));
		} catch (Exception e) {
			Log.e(logTag, requestFailMsg);
		}
	}
	
	/**
	 * 设置网络访问监听
	 * 
	 * @param httpListener 网络访问监听
	 */
	public void setHttpListener(HttpListener httpListener) {
         // A null listener is ignored, leaving any earlier one in place.
         if(httpListener != null){
        	 requester.setHttpListener(httpListener);
         }
	}
}
