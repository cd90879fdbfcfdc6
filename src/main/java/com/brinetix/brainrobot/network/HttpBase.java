/*
 * Base worker thread that POSTs an XML body built by the subclass to rUrl and hands the UTF-8
 * reply text to the subclass parser. run fills the body through setRequestParams, sends it, reads
 * the whole reply and then calls parseResponseParams. When the thread is started with start(),
 * parsing and any ResultNotify callback run on this thread rather than the UI thread.
 */
package com.brinetix.brainrobot.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @des:http请求基类
 */
public abstract class HttpBase extends Thread {

	String rUrl = "";

	/**
	 * 填充网络请求的XML内容
	 * 
	 * @param builder
	 *            请求内容的缓存
	 */
	abstract void setRequestParams(StringBuilder builder);

	/**
	 * 解析网络请求返回的数据
	 * 
	 * @param result
	 *            返回的XML数据
	 */
	abstract void parseResponseParams(String result);

	@Override
	public void run() {
		// 实现网络请求的过程
		StringBuilder builder = new StringBuilder();
		setRequestParams(builder);
		byte[] data = null;
		try {
			data = builder.toString().getBytes("UTF-8");
			final URL url = new URL(rUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Only connecting is limited to 5 seconds; no read timeout is set.
			conn.setConnectTimeout(5 * 1000);
			// 允许输出流
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Length", String.valueOf(data.length));
			conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			conn.getOutputStream().write(data);
			conn.getOutputStream().flush();
			conn.getOutputStream().close();
			// A non-200 status and any I/O error both end up in the catch below, which only
			// prints, so the parser is not called and no notification is sent.
			if (conn.getResponseCode() != 200) {
				throw new RuntimeException("请求url失败");
			} else {
				InputStream is = conn.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buff = new byte[1024];
				int len = -1;
				while ((len = is.read(buff)) != -1) {
					out.write(buff, 0, len);
				}
				String response = out.toString("UTF-8");
				System.out.println(response);
				out.close();
				is.close();
				conn.disconnect();
				parseResponseParams(response);
			}
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	/**
	 * 
	 * @des:获取结果并通知
	 */
	public interface ResultNotify {

		/**
		 * 更新数据到UI
		 * 
		 * @param notifyTxt
		 *            通知的内容
		 */
		public void uiNotify(String notifyTxt);

	}

}
