// Replacement for the Turing SDK's signed envelope: api key, timestamp, encrypted data and source,
// sent as JSON (see HttpSecretUtil).
package com.brabevio.androidsdk.utils;

public class RequestKeyBean {

	private String key;
	private String timestamp;
	private String data;
	private String source;

	void setKey(String key) {
		this.key = key;
	}

	void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	void setData(String data) {
		this.data = data;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
