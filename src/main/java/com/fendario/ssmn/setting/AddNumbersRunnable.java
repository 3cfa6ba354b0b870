/*
 * Worker that sends a batch of restriction numbers to the server with the shared login name,
 * password and restriction type, then posts one result message: arg1 0 on success, otherwise a
 * code in obj.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.util.NetUtil;

import java.util.List;

final class AddNumbersRunnable implements Runnable {

	private final List numbers;
	private final Handler handler;
	final RestrictionActivity activity;
	
	AddNumbersRunnable(RestrictionActivity activity, List numbers,
			Handler handler) {
		this.activity = activity;
		this.numbers = numbers;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Message msg = new Message();
		try {
			Thread.sleep(1000);
			// arg1 is set to failure first, and only a "0000" reply clears it.
			msg.arg1 = 1;
			if (NetUtil.checkNetOn(this.activity)) {
				String ret = SsmnClientApi.addRestrictNumber(
						this.activity.getApplicationContext(),
						RestrictionActivity.loginModel.getLoginName(),
						RestrictionActivity.loginModel.getPassWord(),
						RestrictionActivity.loginModel.getRestrictionType(),
						this.numbers);
				if ((ret != null) && (ret.equals("0000")))
					msg.arg1 = 0;
				else
					msg.obj = ret;
			} else {
				// 1111 marks that no network is available, and 9999 marks any exception thrown on
				// the way.
				msg.obj = "1111";
			}
		} catch (Exception e) {
			msg.obj = "9999";
			e.printStackTrace();
		}
		this.handler.sendMessage(msg);
	}
}
