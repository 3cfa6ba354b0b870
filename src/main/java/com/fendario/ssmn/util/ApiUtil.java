/*
 * Builds the parts of a server request and reads what comes back: header maps with the phone
 * number plus MD5-derived token and sign values, a JSON envelope that wraps header and body and is
 * posted to a stored server address, a guard and deserializer for the reply string, and a lookup
 * that turns short numeric result codes into messages for the user. sendRequest takes a header map
 * such as those the getHeaderMap overloads build, and getResponse parses the string it returns.
 * The base address is read from shared preferences under "ServerUrl" on every send, so it has to
 * be stored before the first request.
 */
package com.fendario.ssmn.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.caltario.file.SharedPreferencesUtil;
import com.caltario.http.HttpUtil;
import com.caltario.json.JsonUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 接口使用的工具类
 */
public final class ApiUtil {
	/**
	 * 返回诊断结果
	 * 
	 * @param diagnostic
	 *            返回诊断代码
	 * @return 诊断结果
	 */
	public static String getDiagnostic(String diagnostic) {
		// A null code gets the generic data-error message instead of being passed through.
		if (diagnostic == null) {
			diagnostic = "数据错误";
		} else if (diagnostic.length() <= 4 && diagnostic.matches("[+-]?\\d+")) {
			// Codes 1008, 2001, 2002, 9999 and any unlisted code all give the same try-again-later
			// message.
			switch (Integer.valueOf(diagnostic)) {
			case 0:
				diagnostic = "操作成功";
				break;
			case 1:
				diagnostic = "呼入限制功能已关闭！";
				break;
			case 1001:
				diagnostic = "鉴权用户名不存在";
				break;
			case 1002:
				diagnostic = "鉴权验证码错误！";
				break;
			case 1003:
				diagnostic = "手机号错误";
				break;
			case 1004:
				diagnostic = "验证码错误，请重新登录！";
				break;
			case 1005:
				diagnostic = "手机号非本地本网用户";
				break;
			case 1006:
				diagnostic = "添加黑白名单错误";
				break;
			case 1007:
				diagnostic = "删除黑白名单错误";
				break;
			case 1008:
				diagnostic = "系统正在努力，请稍后再试！";
				break;
			case 1009:
				diagnostic = "抱歉，此地暂时无法使用此软件功能!";
				break;
			case 1010:
				diagnostic = "验证码已过期，请重新获取！";
				break;
			case 1011:
				diagnostic = "您获取验证码已超过次数限制，请明天再试！";
				break;
			case 1012:
				diagnostic = "激活码无效，请重新输入！";
				break;
			case 1013:
				diagnostic = "您本月已更换副号码超过最大限制次数，请下月再换！";
				break;
			case 1014:
				diagnostic = "您的号码出现异常，请咨询客服4000000000！";
				break;
			case 1016:
				diagnostic = "业务注册遇到难题，请联系客服4000000000解决!";
				break;
			case 1017:
				diagnostic = "短信下发失败，请重试!";
				break;
			case 1018:
				diagnostic = "请求超时，请重试!";
				break;
			case 1019:
				diagnostic = "请输入您的主号码完成登录!";
				break;
			case 1111:
				diagnostic = "网络连接失败，请设置网络！";
				break;
			case 2001:
				diagnostic = "系统正在努力，请稍后再试！";
				break;
			case 2002:
				diagnostic = "系统正在努力，请稍后再试！";
				break;
			case 3001:
				diagnostic = "您已经拥有副号码，请从我有副号码进行登录！";
				break;
			case 3002:
				diagnostic = "提交失败，请稍后再试！";
				break;
			case 3003:
				diagnostic = "太可惜啦！这个号码被别人抢先选中啦！赶快再选一个吧！要快哦！";
				break;
			case 7777:
				diagnostic = "非业务用户不能登录！";
				break;
			case 9999:
				diagnostic = "系统正在努力，请稍后再试！";
				break;
			default:
				diagnostic = "系统正在努力，请稍后再试！";
			}
		}
		return diagnostic;
	}

	/**
	 * 不带msisdn的头文件
	 * 
	 * @return 不带msisdn的头文件
	 */
	public static Map<String, Object> getHeaderMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		return map;
	}

	/**
	 * 带msisdn,不带token的头文件
	 * 
	 * @param msisdn
	 *            手机号码
	 * @return 带msisdn,不带token的头文件
	 */
	public static Map<String, Object> getHeaderMap(String msisdn) {
		// A null or blank number gives null rather than an empty map, so the result must be
		// null-checked before it is used.
		Map<String, Object> map = null;
		if (msisdn != null && !"".equals(msisdn.trim())) {
			map = new HashMap<String, Object>();
			map.put("msisdn", msisdn);
		}
		return map;
	}

	/**
	 * 获取头文件
	 * 
	 * @param msisdn
	 *            手机号码
	 * @param password
	 *            验证码
	 * @return token为空，获取头文件失败
	 */
	public static Map<String, Object> getHeaderMap(String msisdn, String password) {
		Map<String, Object> map = null;
		if (msisdn != null && !"".equals(msisdn.trim()) && password != null
				&& !"".equals(password.trim())) {
			// The token is the MD5 of the number followed directly by the password in UTF-8; for
			// number "123" and password "45" the hashed text is "12345".
			String token = Md5Util.md5encode(msisdn + password, "UTF-8");// md5(msisdn+password)
			map = new HashMap<String, Object>();
			map.put("msisdn", msisdn);
			map.put("token", token);
		}
		return map;
	}

	/**
	 * 获取表单body对象转换的json串及sign验证后的header
	 * 
	 * @param msisdn
	 *            手机号码
	 * @param password
	 *            验证码
	 * @param body
	 *            请求数据的body参数
	 * @return 表单body对象转换的json串及sign验证后的header
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 * @throws JSONException
	 */
	public static Map<String, Object> getHeaderMap(String msisdn, String password,
			Map<String, Object> body) throws IllegalAccessException,
			InvocationTargetException, JSONException {
		// The header stays null when the body is null, or when the number, the password or the
		// serialized body is null or blank.
		Map<String, Object> header = null;
		if (body != null) {
			String bodyStr = JsonUtil.serialize(body);
			if (msisdn != null && !"".equals(msisdn.trim()) && password != null
					&& !"".equals(password.trim()) && bodyStr != null
					&& !"".equals(bodyStr.trim())) {
				String token = Md5Util.md5encode(msisdn + password, "UTF-8");// md5(msisdn+password)
				// The sign covers the body's JSON text as it is serialized here; sendRequest
				// serializes the body again, so the map must not change between the two calls or
				// the sign will no longer match its content.
				String sign = Md5Util.md5encode(bodyStr + password, "UTF-8");// md5(body+password)
				header = new HashMap<String, Object>();
				header.put("msisdn", msisdn);
				header.put("token", token);
				header.put("sign", sign);
			}
		}
		return header;
	}

	/**
	 * 获取从服务器返回的实体类
	 * 
	 * @param responseStr
	 *            请求返回的json串
	 * @param clazz
	 *            返回的封装类
	 * @return 转换实体类后的对象
	 * @throws Exception
	 */
	public static Object getResponse(String responseStr, Class clazz)
			throws Exception {
		// An empty or blank reply is rejected with an exception rather than being handed to the
		// deserializer.
		if (responseStr == null || responseStr.trim().equals(""))
			throw new Exception("Error:Response is empty!");
		// Only a rough shape check: a reply with no "}" is rejected, and so is one whose first "}"
		// is its first character.
		if (responseStr.indexOf("}") <= 0)
			throw new Exception("Error:Response format is illegal! Response is "
					+ responseStr);
		return JsonUtil.deserialize(responseStr, clazz, null);
	}

	/**
	 * 
	 * 获取软件版本编号
	 * 
	 * @return 返回软件版本号
	 */

	public static String getVersion(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			// Joins the Android release and the app's versionName; release "9" and versionName
			// "2.1" give "Android_9_2.1_PB8".
			String version_code = "Android_" + android.os.Build.VERSION.RELEASE
					+ "_" + info.versionName + "_PB8";
			return version_code;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure while reading package info yields an empty string instead of an exception.
		return "";
	}

	/**
	 * 
	 * 发送http请求到服务器
	 * 
	 * @param context
	 *            上下文
	 * @param header
	 *            请求的头信息
	 * @param body
	 *            请求的数据体
	 * @param url
	 *            接口url
	 * @return 从服务器返回的json串
	 * @throws Exception
	 */
	public static String sendRequest(Context context,
			Map<String, Object> header, Map<String, Object> body, String url)
			throws Exception {
		// The url is also checked for blank because it is appended to the stored base address to
		// form the request target.
		if (context == null || header == null || body == null || url == null
				|| "".equals(url.trim()))
			throw new Exception("Error:" + url + " sendRequest parameter is null!");
		// The posted text is a single JSON object of the form {"header": ..., "body": ...}.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("header", header);
		map.put("body", body);
		String requestData = JsonUtil.serialize(map);
		// 只记录body，header中的token和sign不写入日志
		Log.i(url + "发送信息：", JsonUtil.serialize(body));
		// The stored base value and url are joined with no separator, so any slash between them
		// has to come from one of the two strings.
		String responseData = HttpUtil.httpPost(SharedPreferencesUtil.loadString(context, "ServerUrl")
				+ url, requestData, "UTF-8");
		// Concatenating with "" logs a null reply as "null" instead of passing null to the logger.
		Log.i(url + "接收信息：", responseData + "");
		return responseData;
	}

}
