/*
 * Stand-in for the UnionPay payment plug-in's page host (com.unionpay.uppay.PayActivityEx), which
 * is not part of this project. It shares one payment state and one engine with the pages
 * (com.unionpay.mpay.banklist) and shows one page at a time. Nothing in the app starts it.
 */
package com.unionpay.uppay;

import android.os.Bundle;

import com.unionpay.mpay.banklist.BasePayView;
import com.unionpay.mpay.banklist.CardInfoView;
import com.unionpay.mpay.banklist.PayOrderView;
import com.unionpay.mpay.utils.UPPayEngine;

public class PayActivityEx extends PayActivity {
	private final UPPayEngine payEngine = new UPPayEngine();
	private final TabInitializer payInfo = new TabInitializer();
	private BasePayView currentView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showView(new PayOrderView(this));
	}

	// the engine under UPPayEngine.class.toString(), the payment state under any other key
	public Object getSharedObject(String key) {
		return UPPayEngine.class.toString().equals(key) ? (Object)payEngine : payInfo;
	}

	public void showView(BasePayView view) {
		currentView = view;
		setContentView(view);
	}

	// rebuilds the page the state points at: the new-card form after the new-card row (100), else the order
	public void refresh() {
		showView(payInfo.selectedCardIndex == 100 ? new CardInfoView(this) : new PayOrderView(this));
	}

	@Override
	public void onBackPressed() {
		if (currentView != null) {
			currentView.retryIfPending();
		}
	}
}
