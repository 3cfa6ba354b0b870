/*
 * Shows one UnionPay order and handles the result the payment plugin returns through
 * onActivityResult. onResume reads the order, account and parameter from intent extras and fills
 * the package price and expiry notice. A success result notifies the server and then refreshes the
 * account info on a background thread. A failure goes to UnionPayHelper and a cancel shows a
 * dialog. Back returns to the payment-method screen, either as a tab of MainTabActivity or, when
 * there is no parent, as a new activity.
 */
package com.fendario.ssmn.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.apply.ApplyParameter;
import com.fendario.ssmn.apply.ApplyUtil;
import com.fendario.ssmn.apply.AutoLoginHelper;
import com.fendario.ssmn.a.AmountBody;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.pay.UnionPayHelper;
import com.fendario.ssmn.util.DialogUtil;
import com.fendario.ssmn.util.ServerApi;
import com.caltario.text.StringUtil;

/**
 * 银联支付界面
 * 
 */
public class UnionChargeActivity extends Activity {

	/**
	 * Taken from chargeBody on each resume. tn is passed on a payment failure and orderId to the
	 * server notice after success.
	 */
	String tn;
	String orderId;
	/**
	 * Defaults to true when the "uncharge" extra is missing. It chooses the pay button background.
	 */
	boolean unchargeFlag;

	ApplyParameter parameter;
	LoginModel loginModel;

	/**
	 * One listener instance is shared by the back button and the pay button.
	 */
	private View.OnClickListener clickListener = new UnionChargeClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.union_charge);
		StatService.setSessionTimeOut(10 * 60);

		TextView title = (TextView) findViewById(R.id.textViewTitle);
		title.setText("充值缴费");
		Button btn = (Button) findViewById(R.id.btn_back);
		btn.setOnClickListener(clickListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		parameter = (ApplyParameter) getIntent().getSerializableExtra("parameter");
		loginModel = (LoginModel) getIntent().getSerializableExtra("loginModel");
		unchargeFlag = getIntent().getBooleanExtra("uncharge", true);

		// The "chargeBody" extra is required, since it is dereferenced without a check.
		AmountBody chargeBody = (AmountBody) getIntent().getSerializableExtra("chargeBody");
		tn = chargeBody.getTn();
		orderId = chargeBody.getOrderid();

		TextView tvPackage = (TextView) findViewById(R.id.tv_package);
		String price = ApplyUtil.getPrice(chargeBody.getAmount());
		tvPackage.setText(chargeBody.getPkgname() + "：" + price + "元");

		TextView notice = (TextView) findViewById(R.id.tv_notice);
		// nextchargetime is preferred. chargetime is shown only when nextchargetime is empty or
		// null. Both are reformatted from yyyyMMddHHmmss to yyyy-MM-dd.
		if (StringUtil.isEmptyOrNull(loginModel.getNextchargetime())) {
			notice.setText("温馨提示：\n1、您套餐到期前一个月可以开始缴费哦！\n2、套餐到期时间为"
					+ ApplyUtil.dataFormat("yyyyMMddHHmmss", "yyyy-MM-dd",
							loginModel.getChargetime()));
		} else {
			notice.setText("温馨提示：\n1、您套餐到期前一个月可以开始缴费哦！\n2、套餐到期时间为"
					+ ApplyUtil
							.dataFormat("yyyyMMddHHmmss", "yyyy-MM-dd",
									loginModel.getNextchargetime()));
		}

		Button nextBtn = (Button) findViewById(R.id.pay);
		nextBtn.setOnClickListener(clickListener);

		// true selects next1, false selects bg_next.
		if (unchargeFlag) {
			nextBtn.setBackgroundResource(R.drawable.next1);
		} else {
			nextBtn.setBackgroundResource(R.drawable.bg_next);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	final void navigateBack() {
		MainTabActivity activity = (MainTabActivity) getParent();
		// A null parent means the screen was started on its own. It then starts ChargeWayActivity
		// with the same extras and finishes itself, whereas inside the tab host it only switches
		// tabs.
		if (activity == null) {
			Intent chargeIntent = new Intent(this, ChargeWayActivity.class);
			chargeIntent.putExtra("loginModel", loginModel);
			chargeIntent.putExtra("parameter", parameter);
			startActivity(chargeIntent);
			finish();
		} else {
			activity.chargeWayIntent.putExtra("loginModel", loginModel);
			activity.chargeWayIntent.putExtra("parameter", parameter);
			activity.tabHost.setCurrentTabByTag("chargeWay_tab");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data intent is ignored. pay_result is compared without regard to case, and a
		// value other than success, fail or cancel does nothing.
		if (data != null) {
			// 处理银联结果
			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success")) {
				// 通知中心成功接口
				if (!ServerApi.payNotice(this, orderId)) {
					String errStr = "顶单号" + orderId + "通知中央接口支付成功失败";
					ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR,
							new Exception(errStr));
				}
				// 刷新用户当前信息
				ProgressDialog pDialog = ProgressDialog.show(this, null, "处理中...", true);
				pDialog.setCancelable(true);
				AutoLoginHelper alh = new AutoLoginHelper(this, null, parameter.getMsisdn());
				UnionChargeResultHandler accountHandler = new UnionChargeResultHandler(this, pDialog);
				alh.getNumInfoThread(accountHandler);

			} else if (str.equalsIgnoreCase("fail")) {
				UnionPayHelper.dealPayFail(this, tn, parameter.getPayflag());
			} else if (str.equalsIgnoreCase("cancel")) {
				DialogUtil.showDialog(this, "", "用户取消了支付");
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is consumed and leads back to the payment-method screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// 返回支付方式界面
			navigateBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}
}
