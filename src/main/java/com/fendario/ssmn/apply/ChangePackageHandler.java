/*
 * Handles the change-package result on the handler's thread. On "0000" it looks up the chosen
 * ProductInfo and opens ChangePackageSuccessActivity with the login model, the package params and
 * that product's name, period and price, then finishes the selection screen. Other codes show the
 * diagnostic as a long toast.
 */
package com.fendario.ssmn.apply;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.a.ProductInfo;
import com.fendario.ssmn.util.ServerApi;

import java.util.Map;

final class ChangePackageHandler extends Handler {
	ChangePackageHandler(ChangePackageSelectActivity activity, ProgressDialog progressDialog) {
		super();
		this.activity = activity;
		this.progressDialog= progressDialog;
	}

	final ChangePackageSelectActivity activity;
	private final ProgressDialog progressDialog;

	@Override
	public void handleMessage(Message msg) {
		// Dismissing first closes the dialog whether or not the change succeeded.
		progressDialog.dismiss();
		Map<String, Object> result = (Map<String, Object>) msg.obj;
		String resultCode = (String) result.get("resultCode");
		if ("0000".equals(resultCode)) {
			Toast.makeText(activity, "更换成功", Toast.LENGTH_LONG)
					.show();
			// The product is found in centralPackages by getChoosePackages(), so that value must
			// match an entry there for the getName call below to work.
			ProductInfo product = activity.centralPackages.get(activity.packageParams
					.getChoosePackages());
			Intent successIntent = new Intent(activity,
					ChangePackageSuccessActivity.class);
			successIntent.putExtra("loginModel", activity.loginModel);
			successIntent.putExtra("parameter", activity.packageParams);
			successIntent.putExtra("pkgname", product.getName());
			successIntent.putExtra("pkgperiod", product.getPeriod());
			successIntent.putExtra("pkgprice", product.getPrice());
			activity.startActivity(successIntent);
			activity.finish();
		} else {
			// 请求换套餐失败
			Toast.makeText(activity,
					ServerApi.getDiagnostic(resultCode), Toast.LENGTH_LONG).show();
		}
	}
}
