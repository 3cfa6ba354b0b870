/*
 * Handles taps on the payment-way screen. Tapping one pay box unchecks the other, and back calls
 * toBack. Submit records the chosen payway (1 UnionPay, 2 Alipay) on both parameter and payType,
 * then dispatches on pay_req: 1 starts the process request, 2 confirms payment, 3 requests a trade
 * number. When both channels are open exactly one box must be checked; otherwise the UnionPay box
 * is tested first.
 */
package com.fendario.ssmn.setting;

import android.view.View;
import android.widget.Toast;

import com.fendario.ssmn.R;

/**
 * 控件的点击响应
 * 
 */
final class ChargeWayClickListener implements View.OnClickListener {

	final ChargeWayActivity activity;

	ChargeWayClickListener(ChargeWayActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.unionpay:
			// Only the other box is cleared; the tapped box keeps whatever state the widget gave
			// it.
			activity.aliPayCheck.setChecked(false);
			break;
		case R.id.alipay:
			activity.unionPayCheck.setChecked(false);
			break;
		case R.id.btn_back:
			activity.toBack();
			break;
		case R.id.submit:
			//如果两个都支持
			if (activity.aliPayOpen == 1 && activity.unionPayOpen == 1) {
				if (!activity.unionPayCheck.isChecked()&& !activity.aliPayCheck.isChecked()) {
					// 给出提示，两个都没有选中
					Toast.makeText(activity, "请选择支付方式", Toast.LENGTH_SHORT)
							.show();
				} else if (activity.unionPayCheck.isChecked()
						&& activity.aliPayCheck.isChecked()) {
					// 都被选中,只给出提示，只能选一种
					Toast
							.makeText(activity, "只能选择一种支付方式",
									Toast.LENGTH_SHORT).show();
				} else if (activity.unionPayCheck.isChecked()) {
					// 只有银联选中的状态
					activity.parameter.setPayway(1);
					activity.payType = 1;

					// A pay_req other than 1, 2 or 3 leaves submit doing nothing beyond storing
					// the payway.
					if (activity.parameter.getPay_req() == 1) {
						ChargeWayActivity.startProcessRequest(activity);
					} else if (activity.parameter.getPay_req() == 2) {
						// confirmPay receives the payway just stored, so here it is always 1.
						ChargeWayActivity.confirmPay(activity, activity.parameter.getPayway());
					} else if (activity.parameter.getPay_req() == 3) {
						ChargeWayActivity.startTradeNoRequest(activity);
					}
				} else if (activity.aliPayCheck.isChecked()) {

					// 只有支付宝被选中的状态
					activity.parameter.setPayway(2);
					activity.payType = 2;

					if (activity.parameter.getPay_req() == 1) {
						ChargeWayActivity.startProcessRequest(activity);
					} else if (activity.parameter.getPay_req() == 2) {
						// Same dispatch as the UnionPay branch, but confirmPay receives payway 2.
						ChargeWayActivity.confirmPay(activity, activity.parameter.getPayway());
					} else if (activity.parameter.getPay_req() == 3) {
						ChargeWayActivity.startTradeNoRequest(activity);
					}

				}
			} else if (activity.unionPayCheck.isChecked()) {
				// 只有银联选中的状态
				activity.parameter.setPayway(1);
				// When the two open flags are not both 1, the boxes are checked in order, so a
				// checked UnionPay box wins over Alipay.
				activity.payType = 1;

				if (activity.parameter.getPay_req() == 1) {
					ChargeWayActivity.startProcessRequest(activity);
				} else if (activity.parameter.getPay_req() == 2) {
					ChargeWayActivity.confirmPay(activity, activity.parameter.getPayway());
				} else if (activity.parameter.getPay_req() == 3) {
					ChargeWayActivity.startTradeNoRequest(activity);
				}
			} else if (activity.aliPayCheck.isChecked()) {

				// 只有支付宝被选中的状态
				activity.parameter.setPayway(2);
				activity.payType = 2;

				if (activity.parameter.getPay_req() == 1) {
					ChargeWayActivity.startProcessRequest(activity);
				} else if (activity.parameter.getPay_req() == 2) {
					ChargeWayActivity.confirmPay(activity, activity.parameter.getPayway());
				} else if (activity.parameter.getPay_req() == 3) {
					ChargeWayActivity.startTradeNoRequest(activity);
				}
			}
		// The submit case has no break and falls into default, which only breaks, so it adds no
		// effect.
		default:
			break;
		}
	}
}
