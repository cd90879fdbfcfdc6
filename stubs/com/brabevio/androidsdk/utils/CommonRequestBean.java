// Replacement for the Turing SDK's chat request: the fields of one question, sent as JSON.
package com.brabevio.androidsdk.utils;

public class CommonRequestBean {

	private String key;
	private String info;
	private String userid;

	public void setKey(String key) {
		this.key = key;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
