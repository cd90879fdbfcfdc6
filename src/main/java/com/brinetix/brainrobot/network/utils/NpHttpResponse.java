/*
 * Holds an HTTP status code, body stream and header map, each set through its setter. getHeader
 * picks a single value out of the multi-valued header map.
 */
package com.brinetix.brainrobot.network.utils;

import android.text.TextUtils;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public final class NpHttpResponse {
	private int responseCode;
	private InputStream inputStream;
	private Map<String, List<String>> headers;

	/**
	 * Returns the first non-empty value listed for the key, or null when the key is absent or
	 * every value is null or empty; for example, values ["", "gzip"] give gzip. The lookup uses
	 * the map's own key matching.
	 */
	public final String getHeader(String key) {
		if (headers.containsKey(key)) {

			List<String> values = headers.get(key);
			for (String value : values) {
				if (!TextUtils.isEmpty(value)) {
					return value;
				}
			}
		}
		return null;
	}

	public final Map<String, List<String>> getHeaders() {
		return headers;
	}

	public final InputStream getInputStream() {
		return inputStream;
	}

	public final int getResponseCode() {
		return responseCode;
	}

	public final void printHeaders() {
		for (String key : headers.keySet()) {
			List<String> values = headers.get(key);
			if (values.size() == 1) {
				new StringBuilder(String.valueOf(key)).append(" = ")
						.append(values.get(0)).toString();
			} else {
				new StringBuilder(String.valueOf(key)).append(" : ").toString();
				for (String value : values) {
				}
			}
		}
	}

	public final void setHeaders(Map<String, List<String>> headers) {
		this.headers = headers;
	}

	public final void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}

	public final void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}
}
