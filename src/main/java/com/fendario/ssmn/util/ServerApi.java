/*
 * Client side of the server's JSON API. Each call builds a body map and a header map from
 * getHeaderMap, and sendRequest wraps them as reqhead and reqbody and posts the JSON to the
 * configured server URL. getResponse parses the reply into a response class, and
 * headerValidatorNull checks its header. The map-returning calls put a success or server code
 * under resultCode, or 9999 when anything throws, with any body under resultValue. getDiagnostic
 * turns such a code into a message for the user.
 */
package com.fendario.ssmn.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.fendario.ssmn.R;
import com.fendario.ssmn.apply.ApplyParameter;
import com.fendario.ssmn.a.TnBody;
import com.fendario.ssmn.a.TnResponse;
import com.fendario.ssmn.a.OrderList;
import com.fendario.ssmn.a.OrderListResponse;
import com.fendario.ssmn.a.OrderResponse;
import com.fendario.ssmn.a.PayBody;
import com.fendario.ssmn.a.PayResponse;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.caltario.http.MultThreadHttpUtil;
import com.caltario.json.JsonUtil;
import com.caltario.text.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器接口工具类
 * @ClassName: ServerApi
 */
public final class ServerApi {
	/**
   	 * 获取消息头Map
   	 * @param context
   	 * @param method
   	 * @return
   	 */
   	public static Map<String, Object> getHeaderMap(Context context, String method) {
   		// Stays null when method is null or empty; sendRequest then rejects the call, so callers
   		// must pass a method name.
   		Map<String, Object> headerMap = null;
   		
   		if (!StringUtil.isEmptyOrNull(method)) {
   			headerMap = new HashMap<String, Object>();
   			
   			//方法名
   			headerMap.put("method", method);
   			
   			//登陆
   			headerMap.put("username", context.getString(R.string.server_username));
   			// The service's login from the settings, sent with every request; the server checks
   			// them as the login in the header.
   			headerMap.put("password", context.getString(R.string.server_password));
   			
   			//设备号
   			headerMap.put("sno", "no");
   			
   			//平台
   			headerMap.put("platform", 1);
   			
   			// 协议版本
   			headerMap.put("proversion", "25");
   			
   			//系统版本
   			headerMap.put("osversion", Build.VERSION.RELEASE);
   			
   			//客户端版本号
   			String version = "";
   			// If the package lookup fails, appversion is sent as an empty string rather than
   			// aborting the header.
   			try {
   				PackageManager pm = context.getPackageManager();
   				version = pm.getPackageInfo(context.getPackageName(), 0).versionName;
   			} catch (Exception e) {
   				e.printStackTrace();
   			}
   			headerMap.put("appversion", version);
   		}
   		return headerMap;
   	}
   	/**
   	 * 拼接并发送请求报文
   	 * @param context
   	 * @param headMap
   	 * @param bodyMap
   	 * @param tag
   	 * @return
   	 * @throws Exception
   	 */
   	public static String sendRequest(Context context, Map<String, Object> headMap, Map<String, Object> bodyMap, String tag) throws Exception {
       // 判断入参
       if (context == null || headMap == null || bodyMap == null || tag == null || "".equals(tag.trim())) {
     	  // Thrown for a null context, head or body, or a null or blank tag; the message includes
     	  // the tag as given, so a null tag prints as null.
     	  throw new Exception("Error:" + tag + " sendRequest parameter is null!");
       }
       
       // Wire format is one JSON object holding the header map under reqhead and the body map
       // under reqbody. It is serialized and posted as UTF-8 to the serverurl resource, and both
       // the sent and the received text are logged under the tag.
       Map<String, Object> reqMsgMap = new HashMap<String, Object>();
       reqMsgMap.put("reqhead", headMap);
       reqMsgMap.put("reqbody", bodyMap);
       
       String jsonSend = JsonUtil.serialize(reqMsgMap);
       Log.i(tag + "发送信息：", jsonSend);
       String jsonReceive = MultThreadHttpUtil.httpPost(context.getString(R.string.serverurl), jsonSend, "UTF-8");
       // The concatenation turns a null reply into the text null for the log.
       Log.i(tag + "接收信息：", jsonReceive + "");
       return jsonReceive;
   }
   /**
   	 * 将json格式的数据转换为对象
   	 */
   	public static Object getResponse(String jsonReceive, Class resultClass) throws Exception {
        // Rejects null or blank replies and any reply whose first } is missing or at index 0. For
        // example "}" fails while "{}" passes with } at index 1; only then is the text
        // deserialized into resultClass.
        if (jsonReceive == null || jsonReceive.trim().equals("")) {
      	  throw new Exception("Error:Response is empty!");
        } else if (jsonReceive.indexOf("}") <= 0) {
      	  throw new Exception("Error:Response format is illegal! Response is " + jsonReceive);
        }
   		return JsonUtil.deserialize(jsonReceive, resultClass, null);
   	}
   	public static void headerValidatorNull(Context context, ResponseHeader header) throws Exception {
   		// A null header throws, which the callers' catch blocks turn into 9999. Rcode 9999 is only
   		// reported with the server's diagnostic and does not throw, so the caller goes on to its
   		// own rcode check.
   		if (header == null) {
  			throw new Exception("Error:MessageHead is null! ");
  		} else if("9999".equals(header.getRcode())){
		   ErrorReporter.regAndSendErrRec(context, ErrorLevel.ERROR_LEVEL_ERROR, new Exception("9999:" + header.getDiagnostic()));
   		}
   	}

    /**
     * 更换套餐
     * @param context
     * @param userId
     * @param applyBean
     * @return
     */
    public static Map<String, Object> changePackage(Context context, long userId, ApplyParameter applyBean) {
    	//返回结果
    	Map<String, Object> resultMap = new HashMap<String, Object>();
    	
        try {
	    	Map<String, Object> bodyMap = new HashMap<String, Object>();
	    	bodyMap.put("userid", userId);
	    	bodyMap.put("msisdn", applyBean.getMsisdn());
	    	bodyMap.put("packageid", applyBean.getPackagesId());
	    	bodyMap.put("payway", applyBean.getPayway());
	    	
			Map<String,Object> headMap = getHeaderMap(context, "changepackage");
			
			String response = sendRequest(context, headMap, bodyMap, "changepackage");
	    	
	    	TnResponse packageResponse = (TnResponse)getResponse(response, TnResponse.class);
	    	
	    	ResponseHeader header = packageResponse.getHeader();
	    	headerValidatorNull(context, header);
	    	
			String rcode = header.getRcode();
			
			// Unlike the other calls, rcode 2015 is handled like success here: the body is
			// validated and returned. resultCode echoes the server's rcode as is, so it can be
			// 0000, 2015 or null rather than a fixed 0000.
			if (rcode == null || "0000".equals(rcode) || "2015".equals(rcode)) {
				TnBody body = packageResponse.getBody();
				
				SsmnClientApi.bodyValidator(body);
				
				resultMap.put("resultValue", body);
				resultMap.put("resultCode", rcode);
   	  		} else {
   	  			resultMap.put("resultCode", rcode);
   	  		}
        } catch (Exception e) {
        	// Any failure in building, sending, parsing or validating lands here as 9999 and is
        	// also reported and logged.
        	resultMap.put("resultCode", "9999");
            ErrorReporter.regAndSendErrRec(context, ErrorLevel.ERROR_LEVEL_ERROR, e);
            Log.e("changePackage", "更换套餐异常", e);
        }
        
        return resultMap;
    }

    /**
     * 订购副号码
     * @param context
     * @param applyBean
     * @return
     */
    public static Map<String, Object> orderSsmnNum(Context context, ApplyParameter applyBean, boolean flag) {
    	//返回结果
    	Map<String, Object> resultMap = new HashMap<String, Object>();
    	
        try {
	    	Map<String, Object> bodyMap = new HashMap<String, Object>();
	    	bodyMap.put("msisdn", applyBean.getMsisdn());
	    	bodyMap.put("ssmnnum", applyBean.getChooseNum());
	    	bodyMap.put("packageid", applyBean.getPackagesId());
	    	bodyMap.put("payway", applyBean.getPayway());
	    	
	    	// Payway 4 is the only one that also sends the card from applyBean.
	    	if (applyBean.getPayway() == 4) {
	    		bodyMap.put("card", applyBean.getCard());
	    	}
	    	
			Map<String,Object> headMap = getHeaderMap(context, "orderssmnnum");
			
			String response = sendRequest(context, headMap, bodyMap, "orderssmnnum");
	    	
	    	PayResponse orderResponse = (PayResponse)getResponse(response, PayResponse.class);
	    	
	    	ResponseHeader header = orderResponse.getHeader();
	    	headerValidatorNull(context, header);
	    	
			String rcode = header.getRcode();
			
			if (rcode == null || "0000".equals(rcode)) {
				PayBody body = orderResponse.getBody();
				// flag decides whether the body is validated and returned; when false, a success
				// yields only resultCode 0000 with no resultValue.
				if (flag) {
   					SsmnClientApi.bodyValidator(body);
    	   			resultMap.put("resultValue", body);
				}
    	   		resultMap.put("resultCode", "0000");
   	  		} else {
   	  			resultMap.put("resultCode", rcode);
   	  			// On rejection the server's diagnostic text goes under resultValue, unlike
   	  			// changePackage and queryOrder, which return only the code.
   	  			resultMap.put("resultValue", header.getDiagnostic());
   	  		}
        } catch (Exception e) {
        	resultMap.put("resultCode", "9999");
            ErrorReporter.regAndSendErrRec(context, ErrorLevel.ERROR_LEVEL_ERROR, e);
            Log.e("orderSsmnNum", "订购副号码和套餐异常", e);
        }
        
        return resultMap;
    }



    /**
     * 订单查询
     * @param context
     * @param userId
     * @param msisdn
     * @return
     */
    public static Map<String,Object> queryOrder(Context context, long userId, String msisdn) {
        //返回结果
    	Map<String,Object> resultMap = new HashMap<String,Object>();
    	
        try {
	    	Map<String, Object> bodyMap = new HashMap<String, Object>();
	    	// The user id goes out under uid here, not userid as in changePackage.
	    	bodyMap.put("uid", userId);
	    	bodyMap.put("msisdn", msisdn);
	    	
			Map<String,Object> headMap = getHeaderMap(context, "queryorder");
			String response = sendRequest(context, headMap, bodyMap, "queryorder");
	    	
	    	OrderListResponse orderResponse = (OrderListResponse)getResponse(response, OrderListResponse.class);
	    	
	    	ResponseHeader header = orderResponse.getHeader();
	    	headerValidatorNull(context, header);
	    	
   	  		String rcode = header.getRcode();
			
			// A null rcode is taken as success, as in the other calls, so the body is still
			// validated and returned with 0000.
			if (rcode == null || rcode.equals("0000")) {
				OrderList body = orderResponse.getBody();
	   	  		
				SsmnClientApi.bodyValidator(body);
    	   		
				resultMap.put("resultValue", body);
	   	  		resultMap.put("resultCode", "0000");
   	  		} else {
   	  			resultMap.put("resultCode", rcode);
   	  		}
        } catch (Exception e) {
        	resultMap.put("resultCode", "9999");
            ErrorReporter.regAndSendErrRec(context, ErrorLevel.ERROR_LEVEL_ERROR, e);
            Log.e("queryOrder", "订单查询异常", e);
        }
        return resultMap;
    }

    /**
     * 通知中央接口支付成功
     * @param context
     * @param orderid
     * @return
     */
    public static boolean payNotice(Context context, String orderid) {
       // Returns true only when the reply header's rcode is exactly 0000; a null rcode, any other
       // code or any exception leaves false.
       boolean result = false;
   	  
   	  try {
    	  	//参数
   	  	Map<String, Object> bodyMap = new HashMap<String, Object>();
   	  	bodyMap.put("orderid", orderid);
   	  	bodyMap.put("tags", 0);
   	  	
   	  	Map<String,Object> headMap = getHeaderMap(context, "paynotice");
   	  	
   	  	String response = sendRequest(context, headMap, bodyMap, "paynotice");
   	  	OrderResponse orderResponse = (OrderResponse)getResponse(response, OrderResponse.class);
   	  	
   	  	// No headerValidatorNull here: a null header makes getRcode throw, which the catch reports
   	  	// and turns into false.
   	  	ResponseHeader header = orderResponse.getHeader();
			if ("0000".equals(header.getRcode())) {
				result = true;
			}
       } catch (Exception e) {
           ErrorReporter.regAndSendErrRec(context, ErrorLevel.ERROR_LEVEL_ERROR, e);
           Log.e("payNotice", "调中央接口告知支付成功异常", e);
       }
       
       return result;
    }
    
    /**
     * 根据编码查看错误信息，编码超过4位时原样返回
     * @param code
     * @return
     */
    public static String getDiagnostic(String code) {
    	// Default for 9999 and for any unlisted code; a null code gets the data-error text
    	// instead.
    	String message = "系统正在努力，请稍后再试！";
    	
       if (code == null) {
    	   message = "数据错误";
       } else {
       	// Codes longer than four characters are returned unchanged, so "10000" comes back as
       	// "10000"; shorter codes must be numeric, since Integer.valueOf throws otherwise.
       	if (code.length() > 4) {
       		return code;
       	}
       	// Matching is numeric, so leading zeros drop: "0000" becomes 0 and maps to the success
       	// text, while an unlisted value such as 2026 falls to default.
       	switch (Integer.valueOf(code)) {
	          	case 0:
	          		message = "操作成功";
	          		break;
	          	case 1000:
	        	  	message = "归属地未开通该业务！";
	        	  	break;
	          	case 1001:
	        	  	message = "验证码错误，请重新输入！";
	        	  	break;
	          	case 1002:
	        	  	message = "验证码已过期，请重新获取！";
	        	  	break;
	          	case 1111:
	        	  	message = "网络连接失败，请设置网络！";
	        	  	break;
	          	case 2002:
	        	  	message = "请求消息错误";
	        	  	break;
	          	case 2003:
	        	  	message = "鉴权错误！";
	        	  	break;
	          	case 2004:
	        	  	message = "接口方法名错误";
	        	  	break;
	          	case 2005:
	        	  	message = "手机号号段未登记！";
	        	  	break;
	          	case 2006:
	        	  	message = "手机号格式错误！";
	        	  	break;
	          	case 2007:
	        	  	message = "未找到该归属地运营商对应的信息！";
	        	  	break;
	          	case 2008:
	        	  	message = "短信下发失败！";
	        	  	break;
	          	case 2009:
	        	  	message = "您获取验证码已达五次，请明天再试";
	        	  	break;
	          	case 2010:
	        	  	message = "太可惜啦！这个号码被别人抢先选中啦！赶快再选一个吧！要快哦！";
	        	  	break;
	          	case 2011:
	        	  	message = "支付方式错误，请重新选择！";
	        	  	break;
	          	case 2012:
	        	  	message = "您的体验期已经结束，不能再次体验！";
	        	  	break;
	          	case 2013:
	        	  	message = "订单创建失败！";
	        	  	break;
	          	case 2014:
	        	  	message = "不是业务用户！";
	        	  	break;
	          	case 2015:
	        	  	message = "您还有尚未完成的订单，不可以更换套餐！";
	        	  	break;
	          	case 2016:
	        	  	message = "目前的套餐类型不可以更换！";
	        	  	break;
	          	case 2017:
	        	  	message = "十点钟开始放号，准时来抢哦！";
	        	  	break;
	          	case 2018:
	        	  	message = "未到缴费时间，不可以缴费！";
	        	  	break;
	          	case 2019:
	        	  	message = "您还有尚未完成的订单，不可以缴费！";
	        	  	break;
	          	case 2020:
	        	  	message = "体验名额已经抢光啦，明天早点来啊！";
	        	  	break;
	          	case 2021:
	        	  	message = "注册超时，请重新获取！";
	        	  	break;
	          	case 2022:
	        	  	message = "本月换号次数超过限制！";
	        	  	break;
	          	case 2023:
	        	  	message = "您已经欠费，目前不可以更换套餐";
	        	  	break;
	          	case 2024:
	        	  	message = "号码已经被推荐过或已经注册号盾啦，请重新选择吧!";
	        	  	break;
	          	case 2025:
	        	  	message = "积分不够，不能兑奖哦！";
	        	  	break;
	          	case 2027:
	          		message = "注册名额已经抢光啦，明天早点来啊";
	          		break;
	          	case 2028:
	          		message = "您已经有副号码啦，请选择\"登录/注册\"!";
	          		break;
	          	case 2029:
	          		message = "异地用户不可以体验，请选择\"登录/注册\"!";
	          		break;
	          	case 2030:
	        	   	message = "您已选择此套餐，无需再选！";
	        	    break;
	          	case 2031:
	        	   	message = "您所在的地区暂不支持体验";
	        	    break;
	          	case 2032:
	      	   		message = "免费体验一次的机会已经用完啦！不能再申请啦！";
	      	    	break;
	          	case 9999:
	        	  	message = "系统正在努力，请稍后再试！";
	        	  	break;
	          	default:
	        	  	message = "系统正在努力，请稍后再试！";
	        }
       }
       
        return message;
    }
}
