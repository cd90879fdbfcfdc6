/*
 * Holds the fields of a chat message request and turns them into a UTF-8 URL-encoded form body.
 * Callers fill the fields through the setters, then getEntity calls getNameValueEntity to list the
 * parameters and encodes them. Both must run after the setters, because the pairs read the fields
 * at call time.
 */
package com.brinetix.brainrobot.network.beans;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class ChatRequest extends RequestBase {

	// 用户的openid
	private String openid;

	/**
	 * Sent together with ts in the form body; both are passed through as given, with no check
	 * here.
	 */
	private String token;

	private String ts;
	
	private String act;
	
	private String mod;
	
	private String channelid;
	
	private String msg;
	
	private String version;
	
	private String services;

	/**
	 * Returns null, after printing the stack trace, when the UTF-8 form entity cannot be built.
	 */
	@Override
	public HttpEntity getEntity() {
		List<NameValuePair> nameValuePairs = getNameValueEntity();

		UrlEncodedFormEntity entity = null;

		try {
			entity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * Emits nine pairs in fixed order. mod and act are always the literals outlet and chat, and
	 * the other seven come from the fields, so an unset field yields a pair with a null value.
	 */
	@Override
	public List<NameValuePair> getNameValueEntity() {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("mod", "outlet"));
		nameValuePairs.add(new BasicNameValuePair("act", "chat"));
		nameValuePairs.add(new BasicNameValuePair("channelid", channelid));
		nameValuePairs.add(new BasicNameValuePair("version",version));
		nameValuePairs.add(new BasicNameValuePair("openid", openid));
		nameValuePairs.add(new BasicNameValuePair("ts", ts));
		nameValuePairs.add(new BasicNameValuePair("token", token));
		nameValuePairs.add(new BasicNameValuePair("msg", msg));
		nameValuePairs.add(new BasicNameValuePair("services", services));

		return nameValuePairs;
	}

	
	public String getAct() {
		return act;
	}

	
	public String getChannelid() {
		return channelid;
	}

	
	public String getMod() {
		return mod;
	}

	public String getMsg() {
		return msg;
	}

	public String getOpenid() {
		return openid;
	}
	
	
	public String getServices() {
		return services;
	}
 
	public String getToken() {
		return token;
	}

	public String getTs() {
		return ts;
	}


	public String getVersion() {
		return version;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public void setMod(String mod) {
		this.mod = mod;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setServices(String services) {
		this.services = services;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	
	
}
