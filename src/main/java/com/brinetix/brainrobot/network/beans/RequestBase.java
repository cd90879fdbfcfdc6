/*
 * Abstract base for outgoing requests. Subclasses supply the form parameters and the HTTP entity,
 * and this class carries the per-call settings such as URL, expected response class and type,
 * retry count, hint flag, Android Handler and Context. Each setting is a plain get/set pair with
 * no validation.
 */
package com.brinetix.brainrobot.network.beans;

import android.content.Context;
import android.os.Handler;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;

public abstract class RequestBase {
	
	/**
	 * Every setting is transient, so Java serialization of a request skips them.
	 */
	private transient int responseType;
	
	private transient String url;
	
	private transient Object response;
	
	private transient int retryTimes;
	
	private transient Class<?> clazz;
	
	/**
	 * Defaults to true; the other settings default to null or zero.
	 */
	private transient boolean showHints = true;
	
	private transient Handler handler;
	

	private transient Context context;

	public Class<?> getClazz() {
		return clazz;
	}

	public Context getContext() {
		return context;
	}
	
	public abstract HttpEntity getEntity();
	
	public Handler getHandler() {
		return handler;
	}
	
	public abstract List<NameValuePair> getNameValueEntity();
	
	public Object getResponse() {
		return response;
	}
	
	public int getResponseType() {
		return responseType;
	}
	
	public int getRetryTimes() {
		return retryTimes;
	}
	
	public boolean getShowHints() {
		return showHints;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setClazz(Class<?> clazz) {
		this.clazz = clazz;
	}
	
	public void setContext(Context context) {
		this.context = context;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setResponse(Object response) {
		this.response = response;
	}
	
	public void setResponseType(int responseType) {
		this.responseType = responseType;
	}
	
	public void setRetryTimes(int retryTimes) {
		this.retryTimes = retryTimes;
	}
	
	public void setShowHints(boolean showHints) {
		this.showHints = showHints;
	}
	

	public void setUrl(String url) {
		this.url = url;
	}
	
}
