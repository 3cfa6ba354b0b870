/*
 * First handler of the new-number flow. On "0000" it drops the msisdn + "paySuccess" preference,
 * keeps the returned CentralNumInfo in applier.applyInfo, saves its home URL under "ServerUrl" and
 * requests a confirm code, passing control to ApplyConfirmCodeHandler. Any other code closes the
 * progress dialog and shows the diagnostic.
 */
package com.fendario.ssmn.apply;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.a.CentralNumInfo;
import com.fendario.ssmn.util.ServerApi;
import com.caltario.file.SharedPreferencesUtil;

import java.util.Map;

/**
 * 获取新开卡号信息(开卡号)线程返回后的处理
 * 
 */
final class ApplyServerHandler extends Handler {
	ApplyServerHandler(AutoLoginHelper ssaLogHelper) {
		super();
		this.applier = ssaLogHelper;
	}

	final AutoLoginHelper applier;

	@Override
	public void handleMessage(Message msg) {
		@SuppressWarnings("unchecked")
		Map<String, Object> result = (Map<String, Object>) msg.obj;
		String resultCode = (String) result.get("resultCode");
		if ("0000".equals(resultCode)) {
			SharedPreferencesUtil.DeleteData(applier.activity, applier.msisdn + "paySuccess");
			// applyInfo must be set here, because later steps send it for verification and pass it
			// on to MainTabActivity.
			applier.applyInfo = (CentralNumInfo) result.get("resultValue");
			String homeurl = applier.applyInfo.getHomeurl();
			SharedPreferencesUtil.saveString(applier.activity,"ServerUrl", homeurl);
			// 请求验证码
			Handler handler = new ApplyConfirmCodeHandler(this);
			AutoLoginHelper.requestConfirmCode(applier, handler);
		} else {
			applier.progressDialog.dismiss();
			Toast.makeText(applier.activity, ServerApi.getDiagnostic(resultCode),
					Toast.LENGTH_SHORT).show();
		}
	}
}
