/*
 * Runs each RequestBase on a new thread. The Worker sends it as an HTTP GET, parses the JSON reply
 * with a shared Gson into the request's response class, retries on failure, then posts the request
 * to the given handler. The message is posted whether or not parsing succeeded, so the receiver
 * must check the request's response.
 */
package com.brinetix.brainrobot.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brinetix.brainrobot.network.beans.RequestBase;
import com.brinetix.brainrobot.network.utils.NpHttp2;
import com.brinetix.brainrobot.network.utils.NpHttpReader;
import com.brinetix.brainrobot.network.utils.NpHttpResponse;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EntityUtils;

public class Requester {

	static Gson gson;

	private static final String TAG = "Requester";

	private Requester() {

	}

	public static Gson getGson() {
		if (gson == null) {
			gson = new Gson();
		}
		return gson;
	}

	/**
	 * The lock only covers creating and starting the worker thread; the requests themselves then
	 * run concurrently.
	 */
	public static synchronized void request(Handler handler, RequestBase request) {
		runInThread(new Worker(handler, request));
	}

	private static void runInThread(final Worker worker) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				worker.work();
			}
		}).start();
	}

	static class Worker {

		private Handler handler;

		private RequestBase request;

		public Worker(Handler handler, RequestBase request) {
			this.handler = handler;
			this.request = request;
			Requester.gson = Requester.getGson();
		}

		private Object post(int tryTime) {
			Object ret = null;
			NpHttp2 http = null;
			NpHttpReader npReader = null;
			try {
				String param = URLEncoder.encode(Requester.gson.toJson(request), "UTF-8");
				http = new NpHttp2();
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Charset", "UTF-8");
				headers.put("Content-Type", "application/json");
				http.setHeaders(headers);
				// The query string is the text of the request's entity, appended after "?".
				NpHttpResponse response = http.get(request.getContext(), request.getUrl() + "?" + EntityUtils.toString(request.getEntity()));
				npReader = new NpHttpReader(response.getInputStream(), null);
				String result = new String(npReader.readAll(0.0f));
				// setResponse runs only when the reply parses, so a failed attempt leaves the
				// request's response unchanged.
				ret = Requester.gson.fromJson(result, request.getClazz());
				request.setResponse(ret);
			} catch (Exception e) {
				Log.e(TAG, "<<<<" + request.getClazz().getSimpleName() + ": Exception");
				e.printStackTrace();
			} finally {
				if (http != null) {
					http.close();
				}
				if (npReader != null) {
					npReader.close();
				}
			}
			return ret;
		}

		public void work() {
			Object response = null;
			int tryTime = 0;
			while (true) {
				response = post(tryTime++);
				// retryTimes counts total attempts: with 3, posts are tried at tryTime 0, 1 and 2.
				if (response != null || tryTime == request.getRetryTimes()) {
					break;
				}
				try {
					// The wait grows with each failure: 1000 ms after the first and 1500 ms after
					// the second.
					Thread.sleep(500 + 500 * tryTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			if (handler != null) {
				try {
					// what is the request's response type and obj is the request itself, which
					// NetworkController reads back.
					Message msg = handler.obtainMessage(request.getResponseType(), this.request);
					handler.sendMessage(msg);
				} catch (Exception e) {
					Log.e(TAG, "Perhaps sending message to a Handler on a dead thread.");
				}
			} else {
				Log.e(TAG, "handler is null, data can not callback.");
			}
		}
	}
}
