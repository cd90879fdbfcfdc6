/*
 * Application subclass that initialises the iFlytek speech SDK with the app id from resources,
 * records itself as a static instance, opens private SharedPreferences, and initialises the
 * message store and the crash handler in that order.
 */
package com.brinetix.brainrobot;

import android.app.Application;
import android.content.SharedPreferences;

import com.brinetix.brainrobot.storage.MessageManager;
import com.brinetix.brainrobot.utils.CrashHandler;
import com.iflytek.cloud.SpeechUtility;

public class RobotApp extends Application {

	/**
	 * Null until onCreate runs, so getInstance must not be called before the application is
	 * created.
	 */
	private static RobotApp instance = null;
	private SharedPreferences preferences;

	public static RobotApp getInstance() {
		return instance;
	}

	public final SharedPreferences getPreferences() {
		return preferences;
	}
	
	@Override
	public void onCreate() {
		SpeechUtility.createUtility(this, "appid=" + getString(R.string.iflytex_appid));
		super.onCreate();
		instance = this;
		// 创建应用配置文件
		preferences = getSharedPreferences("com.example.braintoy", MODE_PRIVATE);
		// 初始化消息存储管理器
		MessageManager.init(this);
		// 设置未捕获异常的处理方式
		CrashHandler.getInstance().init(this);
	}
}
