package com.brinetix.brainrobot.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.brabevio.androidsdk.InitListener;
import com.brabevio.androidsdk.SDKInitBuilder;
import com.brabevio.androidsdk.TuringApiManager;
import com.brabevio.net.http.HttpListener;
import com.brinetix.brainrobot.RobotApp;
import com.brinetix.brainrobot.network.NetworkController;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * 聊天请求：图灵模式经图灵 SDK 发出，回复交给 init 传入的 HttpListener；网络模式发往聊天服务器，
 * 回复以 what 16 到达调用者的 handler。
 */
public final class ChatManager {
	public static final int MODE_NETWORK = 0;
	public static final int MODE_TURING = 1;

	/* 聊天服务器地址 */
	public static final String URL_INDEX = "http://robot.example:8080/mobile/index.do";

	// 图灵 SDK 的 apikey 和加密用的 secret
	private static final String TURING_KEY = "brainrobot-turing-key";
	private static final String TURING_SECRET = "brainrobot-turing-secret";

	private static final String TAG = "ChatManager";
	private static final String KEY_OPENID = "openid";

	private static final ChatManager instance = new ChatManager();

	private TuringApiManager turingApiManager;

	private ChatManager() {
	}

	public static ChatManager getInstance() {
		return instance;
	}

	/**
	 * In Turing mode this starts the SDK, which fetches and caches the user id, and makes the
	 * request manager that reports to the listener. The manager is made again once the user id is
	 * there, because it reads the cached id when it is made. The welcome text is sent by the
	 * caller itself.
	 */
	public void init(final Context context, int mode, final HttpListener listener, String welcome) {
		if (mode != MODE_TURING) {
			return;
		}
		// A cached user id completes the set-up at once, making the manager for this listener.
		turingApiManager = null;
		new SDKInitBuilder(context).setTuringKey(TURING_KEY).setSecret(TURING_SECRET).setUniqueId(getOpenid())
				.init(new InitListener() {
					@Override
					public void onComplete() {
						createTuringManager(context, listener);
					}

					@Override
					public void onFail(String errorMessage) {
						Log.e(TAG, errorMessage);
					}
				});
		if (turingApiManager == null) {
			createTuringManager(context, listener);
		}
	}

	private void createTuringManager(Context context, HttpListener listener) {
		TuringApiManager manager = new TuringApiManager(context);
		manager.setHttpListener(listener);
		turingApiManager = manager;
	}

	public void dispatchRequest(int mode, String text, Handler handler) {
		if (mode == MODE_TURING) {
			turingApiManager.requestTuringAPI(text);
		} else {
			sendRequest(mode, text, handler);
		}
	}

	/**
	 * token = lowercase hex MD5 of openid + ts + text, with ts the current time in milliseconds.
	 */
	public void sendRequest(int mode, String text, Handler handler) {
		String openid = getOpenid();
		String ts = String.valueOf(System.currentTimeMillis());
		String token = md5(openid + ts + text);
		NetworkController.getInstance().requestChat(handler, openid, text, ts, token);
	}

	/**
	 * The user's id, made once and kept in the app's preferences.
	 */
	private static String getOpenid() {
		SharedPreferences preferences = RobotApp.getInstance().getPreferences();
		String openid = preferences.getString(KEY_OPENID, null);
		if (openid == null) {
			openid = UUID.randomUUID().toString().replace("-", "");
			preferences.edit().putString(KEY_OPENID, openid).commit();
		}
		return openid;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
