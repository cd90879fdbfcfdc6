package com.brinetix.brainrobot.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析语音听写结果
 */
public final class JsonParser {

	/**
	 * Joins the first candidate word (cw[0].w) of every ws entry; unreadable JSON gives what was
	 * read so far.
	 */
	public static String parseIatResult(String json) {
		StringBuilder text = new StringBuilder();
		try {
			JSONArray words = new JSONObject(json).getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
				text.append(candidates.getJSONObject(0).getString("w"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return text.toString();
	}
}
