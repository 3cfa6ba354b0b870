package com.fendario.ssmn.shortmessage;

import android.content.DialogInterface;
import android.content.Intent;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.setting.AccountManagerActivity;

/**
 * Confirm button of the test-tip prompt. It dismisses the prompt, then either calls
 * MainTabActivity.testOver when loginModel.isTestOver() is true, or opens AccountManagerActivity
 * and finishes the SendSMS screen; the message is not sent in either case.
 */
final class TestTipsConfirmListener implements
		DialogInterface.OnClickListener {
	final SendClickListener owner;

	TestTipsConfirmListener(SendClickListener listener) {
		this.owner = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (this.owner.owner.loginModel.isTestOver()) {
			MainTabActivity.testOver(this.owner.owner);
		} else {
			Intent i = new Intent(this.owner.owner,
					AccountManagerActivity.class);
			// SINGLE_TOP reuses an AccountManagerActivity already on top of the stack instead of
			// adding another.
			i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			this.owner.owner.startActivity(i);
			this.owner.owner.finish();
		}
	}
}
