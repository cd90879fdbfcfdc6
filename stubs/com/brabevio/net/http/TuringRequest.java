// Replacement for the Turing SDK's HTTP layer: posts a JSON body with HttpURLConnection on a
// background thread and hands the answer or the failure to the listener on the main looper.
package com.brabevio.net.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class TuringRequest {

	private final Handler handler;
	private HttpListener httpListener;

	TuringRequest(Looper looper) {
		handler = new Handler(looper);
	}

	public void setHttpListener(HttpListener httpListener) {
		this.httpListener = httpListener;
	}

	/**
	 * @param method the caller's name for the call ("post", "request"); the body always goes as a POST
	 */
	public void send(final String url, String method, final JSONObject body) {
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
					OutputStream out = conn.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					int code = conn.getResponseCode();
					if (code != HttpURLConnection.HTTP_OK) {
						conn.disconnect();
						deliverError("HTTP " + code);
						return;
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int length;
					while ((length = in.read(buffer)) != -1) {
						bytes.write(buffer, 0, length);
					}
					in.close();
					conn.disconnect();
					final TuringResponse response = new TuringResponse(bytes.toString("UTF-8"));
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (httpListener != null) {
								httpListener.onSuccess(response);
							}
						}
					});
				} catch (Exception e) {
					deliverError(String.valueOf(e));
				}
			}
		}.start();
	}

	private void deliverError(final String message) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (httpListener != null) {
					httpListener.onError(new TuringError(message));
				}
			}
		});
	}
}
