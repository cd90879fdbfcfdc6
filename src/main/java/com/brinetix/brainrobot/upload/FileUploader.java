/*
 * Uploads one file on its own thread, streaming it as a fixed-length POST and posting each change
 * of the whole-number percentage. It then parses the JSON reply into a success url or an error.
 * Every outcome reaches the UploadCallback through a main-looper Handler, together with the
 * Message2 given at construction, which may be null.
 */
package com.brinetix.brainrobot.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brinetix.brainrobot.orm.Message2;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 上传文件：在后台线程把文件内容 POST 到上传服务器，报告进度，成功时给出文件的地址。
 * The server answers {"ret":"0","url":"..."}; any other answer is a failure.
 */
public class FileUploader {
	/**
	 * The file's name is URL-encoded and appended here to form the request url.
	 */
	private static final String UPLOAD_URL = "http://upload.example/upload?name=";

	private final String path;
	private final UploadCallback callback;
	private final Message2 message;
	/**
	 * Bound to the main looper, so the callbacks run on the main thread whichever thread posts
	 * them.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public FileUploader(Context context, String path, UploadCallback callback, Message2 message) {
		this.path = path;
		this.callback = callback;
		this.message = message;
	}

	public void startUpload() {
		new Thread("file_upload") {
			@Override
			public void run() {
				upload();
			}
		}.start();
	}

	private void upload() {
		HttpURLConnection conn = null;
		try {
			File file = new File(path);
			long length = file.length();
			conn = (HttpURLConnection) new URL(UPLOAD_URL + URLEncoder.encode(file.getName(), "UTF-8"))
					.openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			// The body must be exactly length bytes, and it is sent without buffering the whole
			// file in memory.
			conn.setFixedLengthStreamingMode(length);
			InputStream in = new FileInputStream(file);
			OutputStream out = conn.getOutputStream();
			byte[] buffer = new byte[8192];
			long sent = 0;
			int lastPercent = -1;
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
				sent += count;
				// For a 20000-byte file, 8192, 16384 and 20000 bytes sent give 40, 81 and 100. An
				// empty file reads -1 at once, so it posts no progress and never divides by zero.
				int percent = (int) (sent * 100 / length);
				if (percent != lastPercent) {
					lastPercent = percent;
					postProgress(percent);
				}
			}
			in.close();
			// Closing the output ends the request body before the reply is read.
			out.close();

			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				postError("HTTP " + code);
				return;
			}
			InputStream reply = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			while ((count = reply.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
			reply.close();
			JSONObject json = new JSONObject(bytes.toString("UTF-8"));
			// optString also turns a numeric 0 into "0", so both forms count as success.
			if ("0".equals(json.optString("ret")) && json.has("url")) {
				postSuccess(json.getString("url"));
			} else {
				postError(json.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
			postError(String.valueOf(e));
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void postProgress(final int percent) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onProgress(percent, message);
			}
		});
	}

	private void postSuccess(final String url) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(url, message);
			}
		});
	}

	private void postError(final String reason) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onError(reason, message);
			}
		});
	}
}
