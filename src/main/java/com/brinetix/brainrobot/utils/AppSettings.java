/*
 * Reads and writes each setting under its own key in RobotApp's shared preferences, fetching them
 * afresh on every call. Some accessors are static and some go through the single instance, but
 * both reach the same store. Unset strings come back as null, except the two names, which have
 * defaults.
 */
package com.brinetix.brainrobot.utils;

import android.content.SharedPreferences;

import com.brinetix.brainrobot.RobotApp;

/**
 * 应用设置：引导页版本、广告开关、聊天背景、头像和名字，保存在 RobotApp 的配置文件中。
 * Images are stored as a drawable id in decimal or as a file path; an unset image is null.
 */
public final class AppSettings {
	private static final String KEY_DISPLAY_GUIDE = "display_guide";
	private static final String KEY_AD_SWITCH = "ad_switch";
	private static final String KEY_CHAT_BACKGROUND = "chat_background";
	private static final String KEY_ROBOT_HEADER = "robot_header";
	private static final String KEY_MASTER_HEADER = "master_header";
	private static final String KEY_CALL_USER_NAME = "call_user_name";
	private static final String KEY_USER_NAME = "user_name";

	private static final AppSettings instance = new AppSettings();

	private AppSettings() {
	}

	public static AppSettings getInstance() {
		return instance;
	}

	/**
	 * Requires RobotApp's instance to exist before any setting is used.
	 */
	private static SharedPreferences getPreferences() {
		return RobotApp.getInstance().getPreferences();
	}

	private static void putString(String key, String value) {
		// commit writes synchronously on the calling thread. Putting null removes the key, so a
		// later get returns its default.
		getPreferences().edit().putString(key, value).commit();
	}

	// 引导页已显示过的版本名
	public static void setDisplayGuide(String versionName) {
		putString(KEY_DISPLAY_GUIDE, versionName);
	}

	public String getDisplayGuide() {
		// Returns null until a version name has been stored.
		return getPreferences().getString(KEY_DISPLAY_GUIDE, null);
	}

	// 广告开关：1 和 2 选择广告渠道，其它值不显示广告
	public static int getAdSwitch() {
		// Returns 0 when nothing has been stored, which shows no ads.
		return getPreferences().getInt(KEY_AD_SWITCH, 0);
	}

	public void setAdSwitch(int adSwitch) {
		getPreferences().edit().putInt(KEY_AD_SWITCH, adSwitch).commit();
	}

	public String getChatBackground() {
		return getPreferences().getString(KEY_CHAT_BACKGROUND, null);
	}

	public void setChatBackground(String background) {
		putString(KEY_CHAT_BACKGROUND, background);
	}

	public String getRobotHeader() {
		return getPreferences().getString(KEY_ROBOT_HEADER, null);
	}

	public void setRobotHeader(String header) {
		putString(KEY_ROBOT_HEADER, header);
	}

	public String getMasterHeader() {
		return getPreferences().getString(KEY_MASTER_HEADER, null);
	}

	public void setMasterHeader(String header) {
		putString(KEY_MASTER_HEADER, header);
	}

	// 机器人的名字
	public String getCallUserName() {
		// This default is returned until setCallUserName stores a name.
		return getPreferences().getString(KEY_CALL_USER_NAME, "萌萌");
	}

	public void setCallUserName(String name) {
		putString(KEY_CALL_USER_NAME, name);
	}

	// 主人的名字
	public String getUserName() {
		return getPreferences().getString(KEY_USER_NAME, "主人");
	}

	public void setUserName(String name) {
		putString(KEY_USER_NAME, name);
	}
}
