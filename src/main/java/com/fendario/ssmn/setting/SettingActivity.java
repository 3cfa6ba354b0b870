/*
 * Builds the settings screen inside the tab host of MainTabActivity and starts each account flow
 * from it. onResume loads the LoginModel from the intent, or from shared preferences if the intent
 * has none. It then builds a fresh ApplyParameter and shows or hides each menu row by user type,
 * state, order flag and ownopen flag. Click handlers either switch the parent's tab after putting
 * loginModel and parameter into that tab's shared intent, or start a background task whose handler
 * gets the result. queryPackages and queryAvailableNumbers are the blocking server calls those
 * tasks use. Each returns a map whose "resultCode" is "0000" on success.
 */
package com.fendario.ssmn.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.apply.ApplyParameter;
import com.fendario.ssmn.apply.ApplyUtil;
import com.fendario.ssmn.apply.AutoLoginHelper;
import com.fendario.ssmn.apply.ConfirmInputActivity;
import com.fendario.ssmn.apply.SubSelectActivity;
import com.fendario.ssmn.a.AvailableNumberResponse;
import com.fendario.ssmn.a.ChangeConfig;
import com.fendario.ssmn.a.OrderList;
import com.fendario.ssmn.a.OrderRecord;
import com.fendario.ssmn.a.PackageResponse;
import com.fendario.ssmn.a.ProductInfo;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.calllog.CallFunc;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.introduction.NewbieHelpActivity;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.util.DbHelper;
import com.fendario.ssmn.util.DialogUtil;
import com.fendario.ssmn.util.NetUtil;
import com.fendario.ssmn.util.OweFeeUtil;
import com.fendario.ssmn.util.ServerApi;
import com.caltario.file.SharedPreferencesUtil;
import com.caltario.text.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置
 * 
 */
public class SettingActivity extends Activity implements View.OnClickListener {

	/**
	 * Menu rows whose visibility onResume recomputes from the login state on every resume.
	 */
	private RelativeLayout changePackagesLayout;
	private RelativeLayout chargeLayout;
	private RelativeLayout changeSubLayout;
	private RelativeLayout chargeRecordLayout;
	private RelativeLayout accountManagerLayout;
	private RelativeLayout moreSetLayout, timeLayout;

	/**
	 * Labels filled in onResume with the main number, the sub number and the package name and end
	 * date.
	 */
	private TextView subnumberView;
	private TextView mainNumView;
	private TextView packageNameView;
	private TextView packageTimeView;

	/**
	 * Current account, reloaded on every resume. The static helpers, handlers and every next
	 * screen read it.
	 */
	LoginModel loginModel;
	/**
	 * Replaced with a new instance on every resume, so a type or chosen number set by an earlier
	 * flow does not carry over. onChangePackages sets type 12 and onChangeSub sets type 3 before
	 * their requests start.
	 */
	ApplyParameter parameter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting);
		// Session timeout of 10 * 60 = 600 seconds for the statistics library.
		StatService.setSessionTimeOut(10 * 60);

		TextView title = (TextView) findViewById(R.id.textViewTitle);
		title.setText("更多");

		subnumberView = (TextView) findViewById(R.id.tv_subnumber);
		mainNumView = (TextView) findViewById(R.id.tv_mainNum);
		packageNameView = (TextView) findViewById(R.id.currentPackageName);
		packageTimeView = (TextView) findViewById(R.id.tv_packagetime);
		changePackagesLayout = (RelativeLayout) findViewById(R.id.layout_changePackages);
		chargeLayout = (RelativeLayout) findViewById(R.id.layout_charge);
		changeSubLayout = (RelativeLayout) findViewById(R.id.layout_changeSub);
		chargeRecordLayout = (RelativeLayout) findViewById(R.id.layout_chargeRecord);
		accountManagerLayout = (RelativeLayout) findViewById(R.id.layout_accountManager);
		moreSetLayout = (RelativeLayout) findViewById(R.id.tv_more_set);
		timeLayout = (RelativeLayout) findViewById(R.id.layout_time);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		try {
			// The intent extra wins. The copy saved in shared preferences is used only when the
			// intent carries no loginModel.
			loginModel = (LoginModel) getIntent().getSerializableExtra("loginModel");
			if (null == loginModel) {
				loginModel = (LoginModel) SharedPreferencesUtil.LoadData(getApplicationContext(), "loginModel");
			}
		} catch (Exception ex) {
			Log.e("SettingActivity", "load loginModel error", ex);
		}
		parameter = new ApplyParameter();
		parameter.setMsisdn(loginModel.getLoginName());
		parameter.setConfirm(loginModel.getPassWord());
		parameter.setPayflag(loginModel.getPayflag());
		parameter.setPayTime(loginModel.getPayTime());
		parameter.setOwnopen(loginModel.getOwnopen());
		parameter.setAlipayopen(loginModel.getAlipayopen());
		parameter.setUnionpayopen(loginModel.getUnionpayopen());
		// Only userType 0 gets opensale 1. Every other user type gets 0.
		Integer opensale = 0;
		if (loginModel.getUserType() == 0) {
			opensale = 1;
		}
		parameter.setOpensale(opensale);

		mainNumView.setText("" + loginModel.getLoginName());

		// A sub number passed back by a number-change flow replaces the displayed one. It is also
		// written into loginModel, so screens opened later see the new number.
		String changedSubNum = getIntent().getStringExtra("changedSubNum");
		if (!StringUtil.isEmptyOrNull(changedSubNum)) {
			subnumberView.setText(changedSubNum);
			loginModel.setSubnumber(changedSubNum);
		} else {
			subnumberView.setText(loginModel.getSubnumber());
		}

		// getPkgname is used only when state is non-null and userType is 0. For example, a null
		// state always shows getPackageName.
		String pkgName = "";
		if ((null != loginModel.getState() && loginModel.getUserType() == 0)) {
			pkgName += loginModel.getPkgname();
		} else {
			pkgName += loginModel.getPackageName();
		}
		packageNameView.setText(pkgName + "截止时间");
		// Reformats chargetime from the 14-digit yyyyMMddHHmmss form to yyyy-MM-dd for display.
		packageTimeView.setText(ApplyUtil.dataFormat("yyyyMMddHHmmss", "yyyy-MM-dd", loginModel.getChargetime()));

		// The charge-record row is only ever made visible here, never hidden, so its hidden case
		// comes from the layout. It is shown whenever hasorder is 1.
		if (null != loginModel.getState()) {
			// 欠费
			if (loginModel.getUserType() == 0 && loginModel.getState() == 5) {
				changePackagesLayout.setVisibility(View.VISIBLE);
				chargeLayout.setVisibility(View.GONE);
				changeSubLayout.setVisibility(View.GONE); // 更改短号
				accountManagerLayout.setVisibility(View.GONE);
				if (loginModel.getHasorder() == 1) {
					// 有记录就显示
					chargeRecordLayout.setVisibility(View.VISIBLE);
				}
			} else if (loginModel.getUserType() != 0) {
				// 自由用户
				if (loginModel.getHasorder() == 1) {
					// 有记录就显示
					chargeRecordLayout.setVisibility(View.VISIBLE);
				}
				changePackagesLayout.setVisibility(View.GONE);
				accountManagerLayout.setVisibility(View.GONE);
				chargeLayout.setVisibility(View.GONE);
				timeLayout.setVisibility(View.GONE);
				if (loginModel.getUserType() == 2) {
					// 副号
					changeSubLayout.setVisibility(View.GONE);// 更改短号
				}
			} else {
				// 非欠费
				changePackagesLayout.setVisibility(View.GONE);
				// userType 0 with any state other than 5 shows charge, sub-number change and
				// account management.
				chargeLayout.setVisibility(View.VISIBLE);
				changeSubLayout.setVisibility(View.VISIBLE);
				accountManagerLayout.setVisibility(View.VISIBLE);
				if (loginModel.getHasorder() == 1) {
					chargeRecordLayout.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// 还未绑定为副号
			chargeLayout.setVisibility(View.GONE);
			// A null state hides charge, account management and the end-date row. Package change
			// depends on ownopen.
			if (loginModel.getHasorder() == 1) {
				chargeRecordLayout.setVisibility(View.VISIBLE);
			}
			changeSubLayout.setVisibility(View.VISIBLE);
			accountManagerLayout.setVisibility(View.GONE);

			if (1 == loginModel.getOwnopen()) {
				// 是否开启自由充值流程
				changePackagesLayout.setVisibility(View.VISIBLE);
			} else {
				changePackagesLayout.setVisibility(View.GONE);
			}
			timeLayout.setVisibility(View.GONE);
			if (loginModel.getUserType() == 2) {
				// 副号
				changeSubLayout.setVisibility(View.GONE);// 更改短号
			}
		}

		// 2,3为主号的充值申请,或者副号的充值申请
		Intent intent = getIntent();
		// The tab extra opens a flow directly: "4" starts a package change, and "2" or "3" start a
		// charge request. The extra is removed once read, so the flow opens only once per request.
		if (intent != null && intent.getExtras() != null) {
			Bundle extras = intent.getExtras();
			String tab = extras.getString("tab");
			intent.removeExtra("tab");
			if ("4".equals(tab)) {
				// 换套餐
				onChangePackages(null);
			} else if ("2".equals(tab) || "3".equals(tab)) {
				// 充值申请
				on_charge(null);
			}
		}
		// The activity must be hosted by MainTabActivity, since getParent is cast without a check.
		// Re-selecting the settings tab keeps the parent's button and tab in step when this screen
		// is resumed through an extra.
		MainTabActivity parent = (MainTabActivity) getParent();
		parent.settingButton.setChecked(true);
		parent.tabHost.setCurrentTabByTag("set_tab");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Closes the shared database helper when this screen goes away.
		DbHelper.closeDb();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event opens the exit dialog on the parent and is consumed.
		// Repeats and other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// 创建退出对话框
			MainTabActivity parent = (MainTabActivity) getParent();
			// 显示对话框
			DialogUtil.showExitDialog(parent);

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shows a cancellable progress dialog and runs ChargeRunnable on a new thread.
	 * ChargeWayTabHandler receives both this activity and the dialog so it can act once the result
	 * arrives.
	 */
	public void on_charge(View v) {
		// 发送充值申请请求
		ProgressDialog pDialog = ProgressDialog.show(this, "", "正在获取数据...", true);
		pDialog.setCancelable(true);

		ChargeWayTabHandler tabHandler = new ChargeWayTabHandler(this, pDialog);
		new Thread(new ChargeRunnable(this, tabHandler)).start();
	}

	public void onChangePackages(View v) {
		// type and chooseNum are set before any check, so they are already in parameter even when
		// one of the branches below stops the flow.
		parameter.setType(12);
		parameter.setChooseNum(loginModel.getSubnumber());
		// Checks run in order: non-zero userType gets a contact dialog, arrears get a notice, no
		// network gets a toast. Only when all three pass does SettingFetchTask fetch the package
		// list in the background.
		if (loginModel.getUserType() != 0) {
			new AlertDialog.Builder(this).setTitle("")
					.setMessage("更换套餐请联系客服\n4000000000\n感谢您对我们的支持")
					.setNeutralButton("确定", new NoOpClickListener(this))
					.show();
		} else if (OweFeeUtil.isOweFee(loginModel)) {
			OweFeeUtil.oweFeeNotice(this, loginModel);
		} else if (!NetUtil.checkNetOn(this)) {
			Toast.makeText(this, "网络连接失败，请设置网络！", Toast.LENGTH_LONG).show();
		} else {
			// 正式逻辑，根据用户值 获取可更换的套餐列表
			ProgressDialog pDialog = ProgressDialog.show(this, "", "正在获取数据...", true);
			pDialog.setCancelable(true);
			CentralPackagesHandler centerHandler = new CentralPackagesHandler(this, pDialog);
			new Thread(new SettingFetchTask(this, centerHandler)).start();
		}
	}

	/**
	 * 打开选号界面，有可更换号码配置时一并传入
	 */
	static void toSubSelect(SettingActivity activity, ChangeConfig config) {
		// The number-change config is attached under "ssmnbody" only when one was fetched. A null
		// config opens the selector with just the account and parameter.
		Intent intent = new Intent(activity, SubSelectActivity.class);
		intent.putExtra("loginModel", activity.loginModel);
		intent.putExtra("parameter", activity.parameter);
		if (config != null) {
			intent.putExtra("ssmnbody", config);
		}
		activity.startActivity(intent);
	}

	/**
	 * 根据用户状态进入更换套餐流程
	 */
	static void toChangePackages(SettingActivity activity) {
		// getState() is unboxed here, so it must be non-null whenever userType is 0. With ownopen
		// 1 the package-selection tab opens. Otherwise a dialog offers the SMS request.
		if (activity.loginModel.getUserType() == 0 && activity.loginModel.getState() == 5) {
			if (1 == activity.loginModel.getOwnopen()) {
				MainTabActivity parent = (MainTabActivity) activity.getParent();
				parent.packagesSelectIntent.putExtra("loginModel", activity.loginModel);
				parent.packagesSelectIntent.putExtra("parameter", activity.parameter);
				parent.tabHost.setCurrentTabByTag("packagesSelect_tab");
			} else {
				new AlertDialog.Builder(activity).setTitle("提示")
						.setMessage("发短信申请更换为话费支付套餐，每月手机代付费。")
						.setPositiveButton("确定", new SettingConfigClickListener(activity))
						.setNegativeButton("取消", new DismissClickListener(activity)).show();
			}
		} else {
			// Every other user goes to the change-package tab through the parent's shared intent.
			MainTabActivity parent = (MainTabActivity) activity.getParent();
			parent.changePackageSelectIntent.putExtra("loginModel", activity.loginModel);
			// All extras remaining in this activity's intent are copied to the next screen.
			parent.changePackageSelectIntent.putExtras(activity.getIntent().getExtras());
			// parameter is put after the copied extras, so it overrides any "parameter" extra
			// carried in. loginModel is put first, so a "loginModel" extra in this intent would
			// replace it.
			parent.changePackageSelectIntent.putExtra("parameter", activity.parameter);
			parent.tabHost.setCurrentTabByTag("changePackageSelect_tab");
		}
	}

	/**
	 * 查询可更换的套餐列表
	 * 
	 * @return 有未处理申请时结果码为2015，否则为接口返回的结果码及套餐列表
	 */
	final Map<String, Object> queryPackages() {
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			Map<String, Object> props;
			// The map returned by queryOrder becomes the result, so its other entries stay in the
			// returned map alongside the later resultCode.
			resultMap = ServerApi.queryOrder(this, loginModel.getUserid(),
					loginModel.getLoginName());
			// A failed order query is ignored and the package query still runs.
			if (!"0000".equals(resultMap.get("resultCode"))) {
				// 说明获取当前用户的申请信息失败，不影响后续流程，继续执行
			} else {
				OrderList orderList = (OrderList) resultMap.get("resultValue");
				for (OrderRecord order : orderList.getOrders()) {
					// The first order with type 4 and state 1 ends the method at once with code
					// "2015", and no package request is sent.
					if (order.getType() == 4 && order.getState() == 1) {
						// 有未处理申请的，不再进行后续操作，直接提示
						resultMap.put("resultCode", "2015");
						return resultMap;
					}
				}
			}
			props = new HashMap<String, Object>();
			props.put("msisdn", loginModel.getLoginName());

			String headerMap = ServerApi.sendRequest(this,
					ServerApi.getHeaderMap(this, "getpackage"), props, "getpackage");

			PackageResponse resp = (PackageResponse) ServerApi.getResponse(headerMap,
					PackageResponse.class);

			ResponseHeader respHeader = resp.getHeader();
			ServerApi.headerValidatorNull(this, respHeader);
			String rcode = respHeader.getRcode();
			// 非成功返回值
			if (null != rcode && !rcode.equals("0000")) {
				resultMap.put("resultCode", rcode);
			} else {
				ArrayList<ProductInfo> pis = resp.getBody();
				// The list is checked before it is stored. Any exception from the request, parsing
				// or these checks falls into the catch block and yields "9999".
				SsmnClientApi.bodyValidator(pis);
				resultMap.put("resultValue", pis);
				resultMap.put("resultCode", "0000");
			}
		} catch (Exception er) {
			// 这里为运行异常
			resultMap.put("resultCode", "9999");
			ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR, er);
			Log.e("AccountManagerActivity", "获取可更换套餐异常", er);
		}
		return resultMap;
	}

	/**
	 * 查询实时可更换号码
	 */
	final Map<String, Object> queryAvailableNumbers() {
		// Follows the same steps as queryPackages, but starts from an empty map. Only resultCode,
		// plus resultValue on success, can end up in it.
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			Map<String, Object> props = new HashMap<String, Object>();
			props.put("userid", loginModel.getUserid());
			String headerMap = ServerApi.sendRequest(this,
					ServerApi.getHeaderMap(this, "getavailablessmn"), props, "getavailablessmn");
			AvailableNumberResponse resp = (AvailableNumberResponse) ServerApi.getResponse(
					headerMap, AvailableNumberResponse.class);
			ResponseHeader respHeader = resp.getHeader();
			ServerApi.headerValidatorNull(this, respHeader);
			String rcode = respHeader.getRcode();
			if (null != rcode && !rcode.equals("0000")) {
				resultMap.put("resultCode", rcode);
			} else {
				ChangeConfig cg = resp.getBody();
				SsmnClientApi.bodyValidator(cg);
				resultMap.put("resultValue", cg);
				resultMap.put("resultCode", "0000");
			}
		} catch (Exception er) {
			// 这里为运行异常
			resultMap.put("resultCode", "9999");
			ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR, er);
			Log.e("SettingActivity", "获取可更换号码异常", er);
		}
		return resultMap;
	}

	public void onChangeSub(View v) {
		// Arrears stop the flow before parameter is touched.
		if (OweFeeUtil.isOweFee(loginModel)) {
			OweFeeUtil.oweFeeNotice(this, loginModel);
		} else {
			parameter.setType(3);
			// The message from loginModel is preferred. The built-in text is used only when that
			// message is empty or null.
			if (!StringUtil.isEmptyOrNull(loginModel.getNoEnableNumMsg())) {
				parameter.setNoEnableNumMsg(loginModel.getNoEnableNumMsg());
			} else {
				parameter
						.setNoEnableNumMsg("尊敬的用户您好，目前号码库中暂无号码可选，请您24小时后再试。如需联系客服解决，请拨打4000000000。感谢您对我们的支持！");
			}
			// A null state or userType 1 goes straight to the number list. Every other case first
			// checks the network and then runs SettingQueryTask in the background with
			// SettingSsmnHandler.
			if (null == loginModel.getState() || loginModel.getUserType() == 1) {
				// 主号，去选号码列表界面
				getSubList();
			} else {
				if (!NetUtil.checkNetOn(this)) {
					Toast.makeText(this, "网络连接失败，请设置网络！", Toast.LENGTH_LONG).show();
				} else {
					ProgressDialog pDialog = ProgressDialog.show(this, "", "正在获取数据...", true);
					pDialog.setCancelable(true);
					SettingSsmnHandler ssmnHandler = new SettingSsmnHandler(this, pDialog);
					new Thread(new SettingQueryTask(this, ssmnHandler)).start();
				}
			}
		}
	}

	/**
	 * Performs the same network check, then uses the getSubListThread helper of a
	 * ConfirmInputActivity instance, passing this screen's handler and the current parameter.
	 */
	public void getSubList() {
		if (!NetUtil.checkNetOn(this)) {
			Toast.makeText(this, "网络连接失败，请设置网络！", Toast.LENGTH_LONG).show();
		} else {
			// 获取可选号码列表
			ProgressDialog pDialog = ProgressDialog.show(this, "", "正在获取数据...", true);
			pDialog.setCancelable(true);
			ConfirmInputActivity cia = new ConfirmInputActivity();
			SettingListHandler ssmnHandler = new SettingListHandler(this, pDialog);
			// 查询;
			cia.getSubListThread(ssmnHandler, this, parameter);
		}
	}

	public void onAccountManager(View v) {
		// A null state or any non-zero userType opens the account tab directly. userType 0 with a
		// state first refreshes the number info through AutoLoginHelper, and NumInfoCallback
		// handles the reply.
		if ((null == loginModel.getState()) || (loginModel.getUserType() != 0)) {
			MainTabActivity parent = (MainTabActivity) getParent();
			parent.accountManagerIntent.putExtra("loginModel", loginModel);
			parent.tabHost.setCurrentTabByTag("accountManager_tab");
		} else {
			ProgressDialog pDialog = ProgressDialog.show(this, null, "正在获取数据...", true);
			pDialog.setCancelable(true);
			AutoLoginHelper alh = new AutoLoginHelper(this, null, loginModel.getLoginName());
			NumInfoCallback accountHandler = new NumInfoCallback(this, pDialog);
			alh.getNumInfoThread(accountHandler);
		}
	}

	public void onChargeRecord(View v) {
		// These handlers reuse the parent's long-lived intents, so extras put here stay on them
		// until replaced. Each then switches the host's tab by tag.
		MainTabActivity parent = (MainTabActivity) getParent();
		parent.chargeRecordIntent.putExtra("loginModel", loginModel);
		parent.chargeRecordIntent.putExtra("parameter", parameter);
		parent.tabHost.setCurrentTabByTag("chargeRecord_tab");
	}

	public void onCharge(View v) {
		MainTabActivity parent = (MainTabActivity) getParent();
		parent.moreChargeIntent.putExtra("loginModel", loginModel);
		parent.tabHost.setCurrentTabByTag("more_charge");
	}

	public void onMsgCenter(View v) {
		MainTabActivity parent = (MainTabActivity) getParent();
		parent.msgCenterIntent.putExtra("loginModel", loginModel);
		parent.tabHost.setCurrentTabByTag("msgCenter_tab");
	}

	public void onIvr(View v) {
		// Dials the ivr number from loginModel, passing the login name as the main number.
		CallFunc.callInMainNumber(this, loginModel.getLoginName(), loginModel.getIvr(), "客服热线");
	}

	public void onFeedback(View v) {
		MainTabActivity parent = (MainTabActivity) getParent();
		parent.feedbackIntent.putExtra("loginModel", loginModel);
		parent.tabHost.setCurrentTabByTag("feedback_tab");
	}

	public void onAbout(View v) {
		MainTabActivity parent = (MainTabActivity) getParent();
		parent.tabHost.setCurrentTabByTag("about_tab");
	}

	public void onMore(View v) {
		MainTabActivity parent = (MainTabActivity) getParent();
		parent.moreIntent.putExtra("loginModel", loginModel);
		parent.tabHost.setCurrentTabByTag("more_tab");
	}

	public void onIntroduction(View v) {
		// Opens the help screen directly rather than through a tab, with fixed "off" and
		// "view_type" extras.
		Intent intent = new Intent(this, NewbieHelpActivity.class);
		intent.putExtra("off", "0");
		intent.putExtra("view_type", "more");
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {

	}

	public void onMoreSet(View v) {
		// Opened as a separate activity, not a tab, so the back stack returns here.
		Intent intent = new Intent(this, MoreSetttingActivity.class);
		intent.putExtra("loginModel", loginModel);
		startActivity(intent);
	}

	public void quiteLogin(View v) {
		// Confirming runs LogoutClickListener. Cancelling runs CancelClickListener.
		AlertDialog builder = new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("确定退出登录？")
				.setNeutralButton("确定", new LogoutClickListener(this))
				.setNegativeButton("取消", new CancelClickListener(this)).show();
	}

}
