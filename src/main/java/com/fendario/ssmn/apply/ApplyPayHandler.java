/*
 * Handles the number/pay result in the payment flow. On "0000" it deletes the stored paySuccess
 * flag for this number, keeps the returned CentralNumInfo in applier.applyInfo and requests a
 * confirm code, with ApplyConfirmHandler as the next step. Other codes show a diagnostic toast;
 * only when isError is set do they also close the dialog and call onLoginFailed.
 */
package com.fendario.ssmn.apply;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.a.CentralNumInfo;
import com.fendario.ssmn.util.ServerApi;
import com.caltario.file.SharedPreferencesUtil;

import java.util.Map;

final class ApplyPayHandler extends Handler {
	ApplyPayHandler(AutoLoginHelper ssaLogHelper,boolean isError) {
		super();
		this.applier = ssaLogHelper;
		this.isError=isError;
	}
	

	final AutoLoginHelper applier;
	private final boolean isError;


	@Override
	public void handleMessage(Message msg) {
		@SuppressWarnings("unchecked")
		Map<String, Object> result = (Map<String, Object>) msg.obj;
		String resultCode = (String) result.get("resultCode");
		if ("0000".equals(resultCode)) {
			// The key is msisdn with "paySuccess" appended, e.g. msisdn 123 gives "123paySuccess".
			SharedPreferencesUtil.DeleteData(applier.activity, applier.msisdn+"paySuccess");
			
			applier.applyInfo = (CentralNumInfo) result.get("resultValue");

			Handler handler = new ApplyConfirmHandler(this,isError);
			AutoLoginHelper.requestConfirmCode(applier, handler);
		} else {
			Toast.makeText(applier.activity,
					ServerApi.getDiagnostic(resultCode), Toast.LENGTH_SHORT)
					.show();
			if(isError)
			{
				applier.progressDialog.dismiss();
				AutoLoginHelper.onLoginFailed(applier);
			}
		
		}
	}
	
}
