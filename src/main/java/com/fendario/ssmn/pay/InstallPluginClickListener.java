/*
 * Positive button of the UnionPay plugin install prompt: asks UPPayAssistEx to install the payment
 * plugin and toasts "安装失败" when that call returns false.
 */
package com.fendario.ssmn.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.unionpay.UPPayAssistEx;

final class InstallPluginClickListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	InstallPluginClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		boolean flag = UPPayAssistEx.installUPPayPlugin(activity);
		if(!flag)
			Toast.makeText(activity, "安装失败", Toast.LENGTH_SHORT).show();
	}

}
