package com.fendario.ssmn.shortmessage;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fendario.ssmn.client.ClientUtil;
import com.fendario.ssmn.util.OweFeeUtil;

/**
 * Send button handler: it vibrates for 50 ms, hides the keyboard and calls owner.sendMessage. With
 * showType 2 the account is checked first: an owed fee shows a notice and stops, and an account
 * flagged with isTestTishi shows a prompt whose buttons decide what happens next.
 */
final class SendClickListener implements View.OnClickListener {
	final SendSMS owner;

	SendClickListener(SendSMS owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		ClientUtil.Vibrate(owner, 50L);
		InputMethodManager imm = (InputMethodManager) owner
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(owner.contentEdit.getWindowToken(), 0);

		if (owner.showType == 2) {
			if (OweFeeUtil.isOweFee(owner.loginModel)) {
				OweFeeUtil.oweFeeNotice(owner, owner.loginModel);
				return;
			} else if (owner.loginModel != null && owner.loginModel.isTestTishi()) {
				new AlertDialog.Builder(owner)
						.setTitle("提示")
						.setMessage(owner.loginModel.getTestTips())
						.setPositiveButton("确定",
								new TestTipsConfirmListener(this))
						.setNegativeButton("取消",
								new TestTipsCancelListener(this)).show();
				return;
			}
		}

		owner.sendMessage();
	}
}
