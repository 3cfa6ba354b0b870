/*
 * Stand-in for the UnionPay payment plug-in's payment engine (com.unionpay.mpay.utils.UPPayEngine),
 * a billing service that is not part of this project. It pays nothing and sends nothing: every
 * request is answered, on the main thread, as the plug-in's server answers when a payment cannot
 * go through (resp other than "00", with a message that the pages show).
 */
package com.unionpay.mpay.utils;

import android.os.Handler;
import android.os.Looper;

public final class UPPayEngine {
	private static final String REFUSED = "{\"resp\":\"01\",\"msg\":\"银联支付服务不可用，无法完成支付。\",\"params\":{}}";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private ResponseListener listener = null;

	public void setResponseListener(ResponseListener listener) {
		this.listener = listener;
	}

	// the key the plug-in encrypts a PIN with; nothing is sent here, so there is none
	public String getPinKey() {
		return "";
	}

	public void loadBanks() {
		refuse();
	}

	public void submitBank(String bank) {
		refuse();
	}

	public void requestBankRules(String bankType, String bankId) {
		refuse();
	}

	public void requestMoreBanks(String bankType, String nextStart) {
		refuse();
	}

	public void deleteCard(String card) {
		refuse();
	}

	public void sendSms(String tradeId, String fields) {
		refuse();
	}

	public void submitPay(String fields) {
		refuse();
	}

	public void preCheck(String tradeId, String tradeType, String tradeMode, String fields) {
		refuse();
	}

	public void pay(String tradeId, String tradeType, String tradeMode, String agree, String fields) {
		refuse();
	}

	public void queryStatus(String queryId, String type, int waitSeconds) {
		refuse();
	}

	private void refuse() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onResult(0, REFUSED);
				}
			}
		});
	}
}
