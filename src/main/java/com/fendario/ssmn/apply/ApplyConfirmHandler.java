/*
 * Handles the confirm-code result in the payment flow. On "0000" it stores the code in
 * applier.pendingMsg and hands verification to ApplyLoginHandler, passing isError on. On any other
 * code it shows a toast. Only when isError is set does it also close the progress dialog and
 * report failure through AutoLoginHelper.onLoginFailed.
 */
package com.fendario.ssmn.apply;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.message.ConfirmInfo;
import com.fendario.ssmn.util.ApiUtil;

import java.util.Map;

final class ApplyConfirmHandler extends Handler {
	ApplyConfirmHandler(ApplyPayHandler applyPayHandler, boolean isError) {
		super();
		this.parent = applyPayHandler;
		this.isError=isError;
	}

	final ApplyPayHandler parent;
	/**
	 * Copied unchanged from ApplyPayHandler and handed on to ApplyLoginHandler; when it is false,
	 * the failure branch here leaves the progress dialog open.
	 */
	private final boolean isError;

	@Override
	public void handleMessage(Message msg) {
		Map<String, Object> result = (Map<String, Object>) msg.obj;
		String resultCode = (String) result.get("resultCode");
		if ("0000".equals(resultCode)) {
			ConfirmInfo confirmInfo = (ConfirmInfo) result.get("resultValue");
			// 保存密码用于校验使用
			parent.applier.pendingMsg = confirmInfo.getConfirmCode();

		
			Handler handler = new ApplyLoginHandler(this,isError);

			AutoLoginHelper.verifyMsisdn(parent.applier, handler);

		} else {
			Toast.makeText(parent.applier.activity,
					ApiUtil.getDiagnostic(resultCode), Toast.LENGTH_SHORT)
					.show();
			if(isError)
			{
				parent.applier.progressDialog.dismiss();
				AutoLoginHelper.onLoginFailed(parent.applier);
			}
			
		}
	}

}
