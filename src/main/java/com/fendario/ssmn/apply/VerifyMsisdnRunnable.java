/*
 * Background task that sends the msisdn, the stored confirm code (pendingMsg) and applyInfo for
 * verification. It reports the outcome in arg1: 0 when the server returns "0000", otherwise 1 with
 * a diagnostic string in msg.obj.
 */
package com.fendario.ssmn.apply;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.util.ApiUtil;
import com.fendario.ssmn.util.NetUtil;

/**
 * 请求登录线程
 * 
 */
final class VerifyMsisdnRunnable implements Runnable {
	VerifyMsisdnRunnable(AutoLoginHelper ssaLogHelper,
			Handler handler) {
		applier = ssaLogHelper;
		this.handler = handler;
	}

	private final Handler handler;
	final AutoLoginHelper applier;

	@Override
	public void run() {

		Message msg = new Message();
		// arg1 starts at 1 so that every path except a "0000" answer counts as failure; no network
		// maps to code "1111" and any exception to "9999".
		msg.arg1 = 1;
		try {
			if (NetUtil.checkNetOn(applier.activity)) {
				String diag = SsmnClientApi.VerifyMsisdn(applier.activity,
						applier.msisdn, applier.pendingMsg, applier.applyInfo);
				if (diag.equals("0000")) {
					msg.arg1 = 0;
				} else {
					msg.obj = ApiUtil.getDiagnostic(diag);
				}
			} else {
				msg.obj = ApiUtil.getDiagnostic("1111");
			}
		} catch (Exception e) {
			msg.obj =ApiUtil.getDiagnostic("9999");
			e.printStackTrace();
		}
		handler.sendMessage(msg);
	}

}
