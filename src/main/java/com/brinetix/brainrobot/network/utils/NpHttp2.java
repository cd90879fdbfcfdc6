/*
 * Sends one GET and returns its status code, response headers and body stream in an
 * NpHttpResponse. The connection stays in a field so the caller can read the body first and then
 * call close to disconnect.
 */
package com.brinetix.brainrobot.network.utils;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * One HTTP GET with HttpURLConnection; close() ends the connection after the body is read.
 */
public final class NpHttp2 {
	/**
	 * Thirty seconds, applied separately to connecting and to each read.
	 */
	private static final int TIMEOUT = 30 * 1000;

	private Map<String, String> headers;
	private HttpURLConnection connection;

	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	public NpHttpResponse get(Context context, String url) throws IOException {
		connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		if (headers != null) {
			for (Map.Entry<String, String> header : headers.entrySet()) {
				connection.setRequestProperty(header.getKey(), header.getValue());
			}
		}
		NpHttpResponse response = new NpHttpResponse();
		response.setResponseCode(connection.getResponseCode());
		response.setHeaders(connection.getHeaderFields());
		// HttpURLConnection throws an IOException here for a status of 400 or above, so get fails
		// instead of returning that code.
		response.setInputStream(connection.getInputStream());
		return response;
	}

	public void close() {
		if (connection != null) {
			connection.disconnect();
			// Clearing the field makes a second close do nothing.
			connection = null;
		}
	}
}
