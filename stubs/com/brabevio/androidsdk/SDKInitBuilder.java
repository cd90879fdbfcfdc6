// Replacement for the Turing SDK's set-up: holds the api key, secret and device id, and starts
// TuringApiConfig, which fetches and caches the user id.
package com.brabevio.androidsdk;

import android.content.Context;

public class SDKInitBuilder {

	Context context;
	String turingKey;
	String secret;
	String uniqueId;

	public SDKInitBuilder(Context context) {
		this.context = context;
	}

	public SDKInitBuilder setTuringKey(String turingKey) {
		this.turingKey = turingKey;
		return this;
	}

	public SDKInitBuilder setSecret(String secret) {
		this.secret = secret;
		return this;
	}

	public SDKInitBuilder setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
		return this;
	}

	/**
	 * Starts the SDK; initListener hears when the user id is there (cached or fetched) or init failed.
	 */
	public void init(InitListener initListener) {
		TuringApiConfig config = new TuringApiConfig(this);
		config.setInitListener(initListener);
		config.init();
	}
}
