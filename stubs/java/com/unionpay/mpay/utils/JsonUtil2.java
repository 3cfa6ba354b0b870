/*
 * Stand-in for the UnionPay payment plug-in's second JSON helper (com.unionpay.mpay.utils.JsonUtil2):
 * org.json's own lookups, safe on a null object; a missing value reads as null.
 */
package com.unionpay.mpay.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtil2 {
	public static String getString(JSONObject json, String key) {
		return (json == null) ? null : json.optString(key, null);
	}

	public static JSONArray getJSONArray(JSONObject json, String key) {
		return (json == null) ? null : json.optJSONArray(key);
	}

	public static Object getObjectAt(JSONArray array, int index) {
		return (array == null) ? null : array.opt(index);
	}

	public static String getStringAt(JSONArray array, int index) {
		return (array == null) ? null : array.optString(index, null);
	}

	// a copy of the array without the entry at index
	public static JSONArray removeAt(JSONArray array, int index) {
		JSONArray copy = new JSONArray();
		for (int i = 0; (array != null) && (i < array.length()); i++) {
			if (i != index) {
				copy.put(array.opt(i));
			}
		}
		return copy;
	}
}
