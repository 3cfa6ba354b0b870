/*
 * Fills the dial screen from a number handed back through ConnectCallback. A non-empty number
 * switches ClientActivity into its "number from recent" mode and updates several of its views; an
 * empty one only clears that flag.
 */
package com.fendario.ssmn.client;

import android.view.View;

import com.fendario.ssmn.calllog.CallFunc;
import com.fendario.ssmn.util.ConnectCallback;
import com.caltario.text.StringUtil;

final class ConnectStateListener implements ConnectCallback {
	final ClientActivity activity;

	ConnectStateListener(ClientActivity arg) {
		this.activity = arg;
	}

	/**
	 * The cmd argument is not read. For a null or empty txcmd the views are left as they are and
	 * only numberFromRecent is reset to false.
	 */
	public final void setConnect(String cmd, String txcmd) {
		if (!StringUtil.isEmptyOrNull(txcmd)) {
			this.activity.numberFromRecent = true;
			this.activity.deleteButton.setVisibility(View.VISIBLE);
			this.activity.rightButton.setVisibility(View.GONE);
			this.activity.titleView.setVisibility(View.GONE);
			this.activity.pullImage.setVisibility(View.GONE);
			// The number shown in the edit box and the one kept in recentNumber are both the
			// CallFunc.initMobile form of txcmd.
			this.activity.numberEdit.setText(CallFunc.initMobile(txcmd));
			this.activity.recentNumber = CallFunc.initMobile(txcmd);
		} else {
			this.activity.numberFromRecent = false;
		}
	}
}
