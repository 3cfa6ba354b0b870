/*
 * Queries the checkidentity service about a phone number's real-name status and folds every
 * outcome into a map. On code 0000 the map holds the validated body as resultValue; any other code
 * stores that code with the server diagnostic. Any exception stores 9999 with no value and is
 * reported. checkIdentityThread runs the check on a new thread through IdentityCheckTask, passing
 * the caller's Handler.
 */
package com.fendario.ssmn.util;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.a.BlankBody;
import com.fendario.ssmn.a.BlankResponse;
import com.fendario.ssmn.a.ResponseHeader;

import java.util.HashMap;
import java.util.Map;

public final class IdentityChecker {

	String msisdn;

	private Activity activity;

	public IdentityChecker() {
	}

	public IdentityChecker(Activity activitys, String msisdns) {
		this.activity = activitys;
		this.msisdn = msisdns;
	}

	// 同步执行checkidentity接口
	// 检查实名制状态
	public final Map<String, Object> checkIdentity(String msisdn) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			Map<String, Object> headerMap = ServerApi.getHeaderMap(activity, "checkidentity");
			Map<String, Object> bodyMap = new HashMap<String, Object>();
			bodyMap.put("msisdn", msisdn);
			BlankResponse serviceEnvelope = (BlankResponse) ServerApi.getResponse(
					ServerApi.sendRequest(activity, headerMap,
							bodyMap, "checkidentity"), BlankResponse.class);
			ResponseHeader head = serviceEnvelope.getHeader();
			ServerApi.headerValidatorNull(activity, head);
			String resultCode = head.getRcode();
			// The constant comes first, so a null rcode counts as a failure instead of throwing.
			if (!"0000".equals(resultCode)) {
				map.put("resultCode", resultCode);
				map.put("resultValue", head.getDiagnostic());
			} else {
				BlankBody blankBody = serviceEnvelope
						.getBody();
				SsmnClientApi.bodyValidator(blankBody);
				map.put("resultValue", blankBody);
				map.put("resultCode","0000");
			}
		} catch (Exception e) {
			map.put("resultCode","9999");
			ErrorReporter.regAndSendErrRec(activity, ErrorLevel.ERROR_LEVEL_ERROR, e);
			Log.e("AuthUtil.checkIdentity", "检查实名制状态接口异常", e);
		}
		return map;
	}

	public final void checkIdentityThread(Handler handler) {
		new Thread(new IdentityCheckTask(this,
						handler)).start();
	}
}
