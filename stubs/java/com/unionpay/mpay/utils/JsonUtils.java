/*
 * Stand-in for the UnionPay payment plug-in's JSON helper (com.unionpay.mpay.utils.JsonUtils):
 * org.json's own lookups, safe on a null object; a missing string reads as "".
 */
package com.unionpay.mpay.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils {
	public static String getString(JSONObject json, String key) {
		return (json == null) ? "" : json.optString(key);
	}

	public static JSONObject getJSONObject(JSONObject json, String key) {
		return (json == null) ? null : json.optJSONObject(key);
	}

	public static JSONArray getJSONArray(JSONObject json, String key) {
		return (json == null) ? null : json.optJSONArray(key);
	}

	public static Object getAt(JSONArray array, int index) {
		return (array == null) ? null : array.opt(index);
	}

	public static String getStringAt(JSONArray array, int index) {
		return (array == null) ? "" : array.optString(index);
	}
}
