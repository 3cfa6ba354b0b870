/*
 * Wraps a header map and a body map in one outer map, serializes it with JsonUtil, and POSTs the
 * result as a UTF-8 body through HttpUtil.httpPost(String, String, String). The response text is
 * returned, or null when the status is not 200. The variants differ in two ways. The URL is either
 * passed directly, loaded from SharedPreferences by key, or loaded with interfaceName appended.
 * The outer keys are either supplied by the caller or fixed as "header" and "body". Every sender
 * first validates its arguments and throws a plain Exception, and logs the request and response
 * only when isDebug is true. getResponse turns a JSON reply back into an object.
 */
package com.caltario.http;

import android.content.Context;
import android.util.Log;

import com.caltario.file.SharedPreferencesUtil;
import com.caltario.json.JsonUtil;
import com.caltario.text.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口交互相关工具类
 * 
 */
public class InterfaceUtil {
	
	//获取空的map
	public static Map<String,Object> getBlankMap(){
		// Returns a new mutable map on every call, so callers never share state.
		return new HashMap<String,Object>();
	}

	// 将json字符串 反序列化 为 对象
	public static Object getResponse(String json, Class resClass)
			throws Exception {
		// A null or blank json, or a null class, is rejected before any parsing.
		if (json == null || json.trim().equals("") || resClass == null) {
			throw new Exception("Error:getResponse parameter is empty!");
		} else {
			// 判断json 命令是否正确的 (json里面必须有'}'存在)
			int index = json.indexOf("}");
			// An index of 0 or less rejects both a missing '}' (-1) and a string that starts with
			// '}'. For example, "}" fails and "{}" passes at index 1. Only the presence of '}' is
			// checked, and full parsing is left to JsonUtil.
			if (index <= 0) {
				throw new Exception("Error:Response format is illegal! Response is " + json);
			} else {
				return JsonUtil.deserialize(json, resClass, null);
			}
		}
	}

	/**
	 * 发送数据
	 * @param context
	 * @param header
	 * @param body
	 * @param actioinUrl 请求的URL
	 * @param interfaceName 接口名称
	 * @param headerName 请求头
	 * @param bodyName 请求体
	 * @param isDebug 是否调式模式
	 * @return
	 * @throws Exception
	 */
	public static String sendRequest(Context context,
			Map<String, Object> header, Map<String, Object> body,
			String actioinUrl, String interfaceName,String headerName,String bodyName,boolean isDebug) throws Exception {
		// headerName and bodyName are not validated here. The error message is built even when
		// interfaceName is null, in which case it reads "Error:null ...".
		if (context == null || header == null || body == null
				|| StringUtil.isEmptyOrNull(interfaceName)
				|| StringUtil.isEmptyOrNull(actioinUrl)) {
			throw new Exception("Error:" + interfaceName
					+ " sendRequest parameter is null!");
		}

		// 拼装参数,并将请求信息序列化为JSON.
		Map<String, Map<String, Object>> quest = new HashMap<String, Map<String, Object>>();
		// If headerName equals bodyName, the body map replaces the header map and only one entry
		// is sent.
		quest.put(headerName, header);
		quest.put(bodyName, body);
		// The outer map is a HashMap, so this code does not fix the order of its two keys.
		String req = JsonUtil.serialize(quest);
		if(isDebug)
			Log.i(interfaceName+"发送信息：",req );
		// The body is sent as application/octet-stream in UTF-8, and any non-200 reply comes back
		// as null.
		String responseStr = HttpUtil.httpPost(actioinUrl, req, "UTF-8");
		// Appending "" turns a null response into the text "null", so Log.i always gets a non-null
		// message.
		if(isDebug)
			Log.i(interfaceName+"接收信息：", responseStr + "");

		return responseStr;
	}
	
	/**
	 * 发送数据
	 * @param context
	 * @param header
	 * @param body
	 * @param actioinUrl 请求的URL
	 * @param interfaceName 接口名称
	 * @param isDebug 是否调式模式
	 * @return
	 * @throws Exception
	 */
	public static String sendRequest(Context context,
			Map<String, Object> header, Map<String, Object> body,
			String actioinUrl, String interfaceName,boolean isDebug) throws Exception {
		// Same checks as the overload above, minus the key names, which are fixed in this
		// overload.
		if (context == null || header == null || body == null
				|| StringUtil.isEmptyOrNull(interfaceName)
				|| StringUtil.isEmptyOrNull(actioinUrl)) {
			throw new Exception("Error:" + interfaceName
					+ " sendRequest parameter is null!");
		}

		// 拼装参数,并将请求信息序列化为JSON.
		Map<String, Map<String, Object>> quest = new HashMap<String, Map<String, Object>>();
		// The fixed keys "header" and "body" are used, so the envelope shape cannot vary.
		quest.put("header", header);
		quest.put("body", body);
		String req = JsonUtil.serialize(quest);
		if(isDebug)
			Log.i(interfaceName+"发送信息：",req );
		String responseStr = HttpUtil.httpPost(actioinUrl, req, "UTF-8");
		if(isDebug)
			Log.i(interfaceName+"接收信息：", responseStr + "");

		return responseStr;
	}
	
	
	/**
	 * 发送数据
	 * @param context
	 * @param header
	 * @param body
	 * @param urlKeyInSharedPreferences 读取引用路径环境的urlKey
	 * @param interfaceName 访问接口名称
	 * @param headerName 请求头key
	 * @param bodyName 请求体key
	 * @param isDebug 是调式模式
	 * @return
	 * @throws Exception
	 */
	public static String sendRequestBySaveUrl(Context context,
			Map<String, Object> header, Map<String, Object> body,String urlKeyInSharedPreferences,String interfaceName,
			String headerName,String bodyName,boolean isDebug) throws Exception {
		// Unlike sendRequest, this variant also rejects empty header and body key names.
		if (context == null || header == null || body == null
				|| StringUtil.isEmptyOrNull(interfaceName)
				|| StringUtil.isEmptyOrNull(urlKeyInSharedPreferences)
				|| StringUtil.isEmptyOrNull(headerName)
				|| StringUtil.isEmptyOrNull(bodyName)) {
			throw new Exception("Error:" + interfaceName
					+ " sendRequest parameter is null!");
		}
		
		// The target URL is read from SharedPreferences under the caller's key rather than passed
		// in.
		String actioinUrl =SharedPreferencesUtil.loadString(context, urlKeyInSharedPreferences);
		// A missing or empty stored URL throws before any request is sent.
		if(StringUtil.isEmptyOrNull(actioinUrl)){
			throw new Exception("Error:" + interfaceName
					+ " sendRequest url is null!");
		}

		// 拼装参数,并将请求信息序列化为JSON.
		Map<String, Map<String, Object>> quest = new HashMap<String, Map<String, Object>>();
		quest.put(headerName, header);
		quest.put(bodyName, body);
		String req = JsonUtil.serialize(quest);
		if(isDebug)
			Log.i(interfaceName+"发送信息：",req );
		String responseStr = HttpUtil.httpPost(actioinUrl, req, "UTF-8");
		if(isDebug)
			Log.i(interfaceName+"接收信息：", responseStr + "");

		return responseStr;
	}
	
	/**
	 * 发送数据
	 * @param context
	 * @param header
	 * @param body
	 * @param urlKeyInSharedPreferences 读取引用路径环境的urlKey
	 * @param interfaceName 访问接口名称
	 * @param isDebug 是调式模式
	 * @return
	 * @throws Exception
	 */
	public static String sendRequestBySaveUrl(Context context,
			Map<String, Object> header, Map<String, Object> body,String urlKeyInSharedPreferences,String interfaceName,
			boolean isDebug) throws Exception {
		if (context == null || header == null || body == null
				|| StringUtil.isEmptyOrNull(interfaceName)
				|| StringUtil.isEmptyOrNull(urlKeyInSharedPreferences)) {
			throw new Exception("Error:" + interfaceName
					+ " sendRequest parameter is null!");
		}
		
		// The URL is looked up with the same key rule as the overload above.
		String actioinUrl =SharedPreferencesUtil.loadString(context, urlKeyInSharedPreferences);
		if(StringUtil.isEmptyOrNull(actioinUrl)){
			throw new Exception("Error:" + interfaceName
					+ " sendRequest url is null!");
		}

		// 拼装参数,并将请求信息序列化为JSON.
		Map<String, Map<String, Object>> quest = new HashMap<String, Map<String, Object>>();
		// The fixed "header" and "body" keys are used, as in the short sendRequest.
		quest.put("header", header);
		quest.put("body", body);
		String req = JsonUtil.serialize(quest);
		if(isDebug)
			Log.i(interfaceName+"发送信息：",req );
		String responseStr = HttpUtil.httpPost(actioinUrl, req, "UTF-8");
		if(isDebug)
			Log.i(interfaceName+"接收信息：", responseStr + "");

		return responseStr;
	}
	
	
	/**
	 * 发送数据(路径中包含接口名称)
	 * @param context
	 * @param header
	 * @param body
	 * @param urlKeyInSharedPreferences 读取引用路径环境的urlKey
	 * @param interfaceName 访问接口名称
	 * @param headerName 请求头key
	 * @param bodyName 请求体key
	 * @param isDebug 是调式模式
	 * @return
	 * @throws Exception
	 */
	public static String sendRequestBySaveUrlAddInterfaceName(Context context,
			Map<String, Object> header, Map<String, Object> body,String urlKeyInSharedPreferences,String interfaceName,
			String headerName,String bodyName,boolean isDebug) throws Exception {
		if (context == null || header == null || body == null
				|| StringUtil.isEmptyOrNull(interfaceName)
				|| StringUtil.isEmptyOrNull(urlKeyInSharedPreferences)
				|| StringUtil.isEmptyOrNull(headerName)
				|| StringUtil.isEmptyOrNull(bodyName)) {
			throw new Exception("Error:" + interfaceName
					+ " sendRequest parameter is null!");
		}
		
		// The interface name is appended directly to the stored base with no separator added. For
		// example, "base/" plus "login" gives "base/login".
		String actioinUrl =SharedPreferencesUtil.loadString(context, urlKeyInSharedPreferences)+interfaceName;
		if(StringUtil.isEmptyOrNull(actioinUrl)){
			throw new Exception("Error:" + interfaceName
					+ " sendRequest url is null!");
		}

		// 拼装参数,并将请求信息序列化为JSON.
		Map<String, Map<String, Object>> quest = new HashMap<String, Map<String, Object>>();
		quest.put(headerName, header);
		quest.put(bodyName, body);
		// Serialization and sending are the same as in the other senders once the URL is built.
		String req = JsonUtil.serialize(quest);
		if(isDebug)
			Log.i(interfaceName+"发送信息：",req );
		String responseStr = HttpUtil.httpPost(actioinUrl, req, "UTF-8");
		if(isDebug)
			Log.i(interfaceName+"接收信息：", responseStr + "");

		return responseStr;
	}
	
	
	/**
	 * 发送数据(路径中包含接口名称)
	 * @param context
	 * @param header
	 * @param body
	 * @param urlKeyInSharedPreferences 读取引用路径环境的urlKey
	 * @param interfaceName 访问接口名称
	 * @param isDebug 是调式模式
	 * @return
	 * @throws Exception
	 */
	public static String sendRequestBySaveUrlAddInterfaceName(Context context,
			Map<String, Object> header, Map<String, Object> body,String urlKeyInSharedPreferences,String interfaceName,
			boolean isDebug) throws Exception {
		if (context == null || header == null || body == null
				|| StringUtil.isEmptyOrNull(interfaceName)
				|| StringUtil.isEmptyOrNull(urlKeyInSharedPreferences)) {
			throw new Exception("Error:" + interfaceName
					+ " sendRequest parameter is null!");
		}
		
		// The URL is built by appending the interface name, as in the overload above.
		String actioinUrl =SharedPreferencesUtil.loadString(context, urlKeyInSharedPreferences)+interfaceName;
		if(StringUtil.isEmptyOrNull(actioinUrl)){
			throw new Exception("Error:" + interfaceName
					+ " sendRequest url is null!");
		}

		// 拼装参数,并将请求信息序列化为JSON.
		Map<String, Map<String, Object>> quest = new HashMap<String, Map<String, Object>>();
		// Fixed keys are used, matching the other short overloads.
		quest.put("header", header);
		quest.put("body", body);
		String req = JsonUtil.serialize(quest);
		if(isDebug)
			Log.i(interfaceName+"发送信息：",req );
		// Returns null on a non-200 reply. Transport failures propagate as exceptions from
		// HttpUtil.
		String responseStr = HttpUtil.httpPost(actioinUrl, req, "UTF-8");
		if(isDebug)
			Log.i(interfaceName+"接收信息：", responseStr + "");

		return responseStr;
	}


}
