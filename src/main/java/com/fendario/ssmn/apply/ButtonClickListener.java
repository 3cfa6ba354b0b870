/*
 * Routes clicks on the package detail screen: the pay button either sends the apply SMS or starts
 * payment, and the back button calls handleBack. The payment path is chosen from the two open
 * flags in applyInfo. When both are open, the user is sent to a charge-way screen, through the
 * parent tab host if there is one and through a standalone activity if not. When only one is open,
 * the static payType is set and requestPay is called with it.
 */
package com.fendario.ssmn.apply;

import android.content.Intent;
import android.view.View;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.setting.ChargeWayActivity;

final class ButtonClickListener implements View.OnClickListener {

	final PackageDetailActivity activity;
	
	ButtonClickListener(PackageDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.pay:
			// Only packageType 1 is paid online; other types are ordered by the apply SMS.
			if (activity.packageType != 1) {
				PackageDetailActivity.sendApplySms(activity);
			} else if (activity.applyInfo.getAlipayopen() == 1 && activity.applyInfo.getUnionpayopen() == 1) {
				// getParent is non-null only when this activity is hosted in a parent activity;
				// then the shared chargeWayIntent is filled and the tab is switched instead of
				// starting a new activity.
				MainTabActivity parent = (MainTabActivity) activity.getParent();
				if (parent != null) {
					parent.chargeWayIntent.putExtra("loginModel", activity.loginModel);
					parent.chargeWayIntent.putExtra("first", true);
					// putExtras copies every extra of the intent that opened this screen; it runs
					// after loginModel and first are put, so a key of the same name there replaces
					// them.
					parent.chargeWayIntent.putExtras(activity.getIntent().getExtras());
					activity.applyInfo.setPay_req(2);
					parent.chargeWayIntent.putExtra("parameter", activity.applyInfo);
					parent.tabHost.setCurrentTabByTag("chargeWay_tab");
				} else {
					Intent intent = new Intent(activity, ChargeWayActivity.class);
					activity.applyInfo.setPay_req(2);
					intent.putExtra("parameter", activity.applyInfo);
					intent.putExtra("loginModel", activity.loginModel);
					intent.putExtra("first", true);
					intent.putExtras(activity.getIntent().getExtras());
					activity.startActivity(intent);
					// finish removes this screen from the back stack once the charge-way activity
					// starts.
					activity.finish();
				}
			} else if (activity.applyInfo.getAlipayopen() == 0 && activity.applyInfo.getUnionpayopen() == 1) {
				// payType is static, so PayNowListener later calls requestPay with this same
				// value.
				PackageDetailActivity.payType = 1;
				PackageDetailActivity.requestPay(activity, PackageDetailActivity.payType);
			} else if (activity.applyInfo.getAlipayopen() == 1 && activity.applyInfo.getUnionpayopen() == 0) {
				PackageDetailActivity.payType = 2;
				PackageDetailActivity.requestPay(activity, PackageDetailActivity.payType);
			} else {
				// Any flag pair other than the three above, for example both 0, uses payType 5.
				PackageDetailActivity.payType = 5;
				PackageDetailActivity.requestPay(activity, PackageDetailActivity.payType);
			}
			break;
		case R.id.btn_back:
			activity.handleBack();
		}
	}
}
