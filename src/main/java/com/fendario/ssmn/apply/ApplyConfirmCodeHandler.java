/*
 * Handles the confirm-code result in the new-number flow. On "0000" it stores the returned code on
 * the shared AutoLoginHelper and starts number verification with ApplyLoginCompleteHandler as the
 * next step; on any other code it closes the progress dialog and shows the diagnostic text.
 */
package com.fendario.ssmn.apply;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.message.ConfirmInfo;
import com.fendario.ssmn.util.ApiUtil;

import java.util.Map;

final class ApplyConfirmCodeHandler extends Handler {
	ApplyConfirmCodeHandler(ApplyServerHandler applyServerHandler) {
		super();
		this.parent = applyServerHandler;
	}

	final ApplyServerHandler parent;

	@Override
	public void handleMessage(Message msg) {
		Map<String, Object> result = (Map<String, Object>) msg.obj;
		String resultCode = (String) result.get("resultCode");
		if ("0000".equals(resultCode)) {
			ConfirmInfo confirmInfo = (ConfirmInfo) result.get("resultValue");
			// 保存密码用于校验使用
			parent.applier.pendingMsg = confirmInfo.getConfirmCode();

			// The code must already be in applier.pendingMsg here, because the verification step
			// sends pendingMsg to the server.
			Handler handler = new ApplyLoginCompleteHandler(this);

			AutoLoginHelper.verifyMsisdn(parent.applier, handler);

		} else {
			parent.applier.progressDialog.dismiss();
			Toast.makeText(parent.applier.activity,
					ApiUtil.getDiagnostic(resultCode), Toast.LENGTH_SHORT)
					.show();
		}
	}
}
