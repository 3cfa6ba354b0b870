/*
 * Offers the ways to proceed for a number already checked by InputMsisdnActivity: trial, entering
 * the number, number-card activation, and calling customer service. The ApplyParameter received as
 * the "parameter" extra decides which buttons are visible and is forwarded to each next screen.
 * Network work runs on new threads. QueryOpenCardTask calls queryOpenCard and hands the map to
 * NumCardHandler, while LoginRequestRunnable and LoginResultHandler2 serve the number path. Result
 * maps carry "resultCode": "0000" for success, "9999" for a local exception, and otherwise the
 * server code, with "resultValue" where present.
 */
package com.fendario.ssmn;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.a.OpenBody;
import com.fendario.ssmn.a.OpenResponse;
import com.fendario.ssmn.a.ProfileBody;
import com.fendario.ssmn.a.ProfileResponse;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.a.SsmnPrice;
import com.fendario.ssmn.apply.ApplyParameter;
import com.fendario.ssmn.apply.ApplyUtil;
import com.fendario.ssmn.apply.ConfirmInputActivity;
import com.fendario.ssmn.apply.SubNumItem;
import com.fendario.ssmn.apply.SubSelectActivity;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.message.ServiceConfig;
import com.fendario.ssmn.testApply.TestApplyActivity;
import com.fendario.ssmn.util.DbHelper;
import com.fendario.ssmn.util.ApiUtil;
import com.fendario.ssmn.util.DialogUtil;
import com.fendario.ssmn.util.NetUtil;
import com.fendario.ssmn.util.ServerApi;
import com.caltario.file.SharedPreferencesUtil;
import com.caltario.text.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择登录方式Activity
 * 
 */
public class SelectLogin extends Activity implements View.OnClickListener {


	/**
	 * Written by NumCardHandler, together with upgradeUrl, when the open-card reply demands an
	 * upgrade.
	 */
	boolean upgradeRequired;
	String upgradeUrl;
	
	private RelativeLayout testButton;
	private RelativeLayout inputMsisdnButton;
	private RelativeLayout inputNumcardButton;

	/**
	 * Taken from the launching intent in onCreate. It must be non-null there, because onCreate
	 * dereferences it straight away.
	 */
	ApplyParameter applyParams;

	/**
	 * 校验验证码
	 */
	final Map<String, Object> checkVerCode() {
		// Sends "checkvercode" with the number and a null vercode. A failing rcode is returned
		// without resultValue. On success it copies six ServiceConfig fields into applyParams,
		// persists applyParams, and returns the validated ProfileBody. Any exception yields "9999"
		// and an error report.
		Map<String, Object> retMap = new HashMap<String, Object>();
		try {
			Map<String, Object> bodyParamMap = new HashMap<String, Object>();
			bodyParamMap.put("msisdn", applyParams.getMsisdn());
			bodyParamMap.put("vercode", null);

			String backBytes = ServerApi.sendRequest(this,
					ServerApi.getHeaderMap(this, "checkvercode"),
					bodyParamMap, "checkvercode");
			ProfileResponse profileResponse = (ProfileResponse) ServerApi.getResponse(
					backBytes, ProfileResponse.class);
			ResponseHeader responseHeader = profileResponse.getHeader();
			ServerApi.headerValidatorNull(this, responseHeader);
			String rcode = responseHeader.getRcode();
			// A null rcode falls into the success branch, the same as "0000".
			if (rcode != null && !rcode.equals("0000")) { // 校验通不过，返回提示信息
				retMap.put("resultCode", rcode);
			} else {
				ServiceConfig serviceConfig = (ServiceConfig) SsmnClientApi.GetRegistInfo(this,
						applyParams.getMsisdn(), 0).get("resultValue");
				applyParams.setNoEnableNumMsg(serviceConfig.getNoEnableNumMsg());
				applyParams.setSedConfirmMsg(serviceConfig.getSedConfirmMsg());
				applyParams.setSmsAccessCode(serviceConfig.getSmsAccessCode());
				applyParams.setSmsRegist(serviceConfig.getSmsRegist());
				applyParams.setPayTime(serviceConfig.getPayTime());
				applyParams.setSms2Switch(serviceConfig.getSms2Switch());
				// This try is nested, so a failed save is only logged and the method still reports
				// success.
				try {
					SharedPreferencesUtil.SaveData(this, "parameter", applyParams);
				} catch (Exception e) {
					Log.e("SelectLogin", "SharedPreference保存parameter对象出错");
				}
				ProfileBody profileBody = profileResponse.getBody();
				SsmnClientApi.bodyValidator(profileBody);
				retMap.put("resultValue", profileBody);
				retMap.put("resultCode", "0000");
			}

		} catch (Exception e) {
			retMap.put("resultCode", "9999");
			ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR, e);
			Log.e("ConfirmInputActivity", "校验验证码异常", e);
		}
		return retMap;
	}

	/**
	 * 根据校验结果提示已订购，或进入副号码选择页面
	 */
	void toSubSelect(Map<String, Object> retMap) {
		// Expects a map from a successful checkVerCode; if resultValue is missing the cast yields
		// null and the next line fails.
		ProfileBody profileBody = (ProfileBody) retMap.get("resultValue");
		// A value of 1 means the number is already subscribed: the user sees the diagnostic for
		// "3001" and returns to the start page.
		if (profileBody.getIssubscriber() == 1) {
			Toast.makeText(this, ApiUtil.getDiagnostic("3001"), Toast.LENGTH_SHORT).show();
			ApplyUtil.toStartPage(this);
		} else {
			List ssmnnum = profileBody.getSsmnnum();
			List<SubNumItem> subList;
			// Each SsmnPrice becomes an unused SubNumItem. A null or empty list gives a null
			// subList rather than an empty one.
			if (ssmnnum != null && ssmnnum.size() > 0) {
				subList = new ArrayList<SubNumItem>();
				for (int i = 0; i < ssmnnum.size(); i++) {
					SubNumItem subNumInfo = new SubNumItem();
					subNumInfo.setSubNum(((SsmnPrice) ssmnnum.get(i)).getSsmn());
					subNumInfo.setPrice(((SsmnPrice) ssmnnum.get(i)).getPrice());
					subNumInfo.setUsed(false);
					// add(i, ...) appends here, because i always equals the list's current size.
					subList.add(i, subNumInfo);
				}
			} else {
				subList = null;
			}
			// Clears any earlier confirmation before forwarding the parameters to
			// SubSelectActivity.
			applyParams.setConfirm(null);
			applyParams.setSubList(subList);
			applyParams.setCentralPackagesList(profileBody.getPackages());
			Intent intent = new Intent(this, SubSelectActivity.class);
			intent.putExtra("parameter", applyParams);
			startActivity(intent);
			finish();
		}
	}
	
	/**
	 * 查询号码卡是否开通
	 */
	final Map<String, Object> queryOpenCard() {
		// Sends an empty "opencard" request. On failure the header's diagnostic goes in
		// resultValue, and on success the validated OpenBody does. An exception yields "9999" with
		// no resultValue, which NumCardHandler turns into a toast via getDiagnostic.
		Map<String, Object> retMap = new HashMap<String, Object>();
		try {
			Map<String, Object> bodyParamMap = new HashMap<String, Object>();

			String backBytes = ServerApi.sendRequest(this,
					ServerApi.getHeaderMap(this, "opencard"),
					bodyParamMap, "opencard");

			OpenResponse openResponse = (OpenResponse) ServerApi.getResponse(
					backBytes, OpenResponse.class);
			ResponseHeader responseHeader = openResponse.getHeader();
			ServerApi.headerValidatorNull(this, responseHeader);
			String rcode = responseHeader.getRcode();
			// Unlike checkVerCode, a null rcode counts as a failure here, because
			// "0000".equals(null) is false.
			if (!("0000".equals(rcode))) {
				retMap.put("resultCode", rcode);
				retMap.put("resultValue", responseHeader.getDiagnostic());
			} else {
				OpenBody openBody = openResponse.getBody();
				SsmnClientApi.bodyValidator(openBody);
				retMap.put("resultValue", openBody);
				retMap.put("resultCode","0000");
			}
		} catch (Exception e) {
			retMap.put("resultCode","9999");
			ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR, e);
			Log.e("openCard", "查询是否开通号码卡功能接口异常", e);
		}
		return retMap;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_test: { // 试用登录
			TestApplyActivity.toTaste(applyParams.getMsisdn(), this);
			break;
		}
		case R.id.btn_input_msisdn: { // 输入号码登录
			// With reg_sms 1 it goes straight to ConfirmInputActivity without a network call.
			// Other values need a connection and start the login request on a new thread.
			if (1 == applyParams.getReg_sms()) {
				Intent intent = new Intent(this, ConfirmInputActivity.class);
				intent.putExtra("parameter", applyParams);
				startActivity(intent);
				finish();
			} else {
				if (!NetUtil.checkNetOn(this)) {
					Toast.makeText(this, "网络连接失败，请设置网络！", Toast.LENGTH_LONG).show();
				} else {
					ProgressDialog pd = ProgressDialog.show(this,
							"", "正在获取数据...", true);
					pd.setCancelable(true);
					LoginResultHandler2 handler = new LoginResultHandler2(this,pd);
					Runnable task = new LoginRequestRunnable(this, handler);
					new Thread(task).start();
				}
			}
			break;
		}
		case R.id.btn_input_numcard: { // 插卡登录
			// Network availability is checked before the spinner appears, so an offline tap only
			// shows a toast.
			if (!NetUtil.checkNetOn(this)) { // 网络不可用
				Toast.makeText(this, "网络连接失败，请设置网络！", Toast.LENGTH_SHORT).show();
			} else {
				ProgressDialog pd = ProgressDialog.show(this, null, "处理中...", true);
				pd.setCancelable(true);
				NumCardHandler handler = new NumCardHandler(this, pd);
				Runnable task = new QueryOpenCardTask(this, handler);
				new Thread(task).start();
			}
			break;
		}
		// This is the last case, so the missing break lets nothing fall through.
		case R.id.tel: {	// 拨打客服电话
			new AlertDialog.Builder(this).setTitle("").setMessage("确定呼叫客服吗？")
				.setPositiveButton("确定", new DialCustomerServiceListener(this))
				.setNegativeButton("取消", new CancelDialogListener(this))
				.show();
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.selectlogin);
		StatService.setSessionTimeOut(600);
		// A non-empty "black_logout" extra from the launching screen is shown once as a toast.
		String black_logout_info = this.getIntent().getStringExtra("black_logout");
		if(!StringUtil.isEmptyOrNull(black_logout_info))
			Toast.makeText(this, black_logout_info, Toast.LENGTH_LONG).show();
		
		TextView titleTextView = (TextView) findViewById(R.id.textViewTitle);
		titleTextView.setText("请选择");

		testButton = (RelativeLayout) findViewById(R.id.btn_test);
		inputMsisdnButton = (RelativeLayout) findViewById(R.id.btn_input_msisdn);
		inputNumcardButton = (RelativeLayout) findViewById(R.id.btn_input_numcard);
		
		// 显示客服电话
		TextView tel = (TextView) findViewById(R.id.tel);
		tel.setText(Html.fromHtml("客服电话：<u>4000000000</u>"));
		tel.setTextSize(16.0f);
		tel.setOnClickListener(this);
		
		testButton.setOnClickListener(SelectLogin.this);
		inputMsisdnButton.setOnClickListener(SelectLogin.this);
		inputNumcardButton.setOnClickListener(SelectLogin.this);
		
		TextView versionTextView = (TextView)findViewById(R.id.tv_version);
		String versionName = "";
		try {
			// If the package lookup fails, versionName stays "" and the label shows only its
			// prefix.
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		versionTextView.setText("版本号："+versionName);

		applyParams = (ApplyParameter) this.getIntent().getSerializableExtra("parameter");
		// Each flag equal to 0 hides its button, and any other value leaves it visible; for
		// example, openReg 0 with openTaste 1 shows trial and card only.
		if(applyParams.getOpenTaste()==0){
			testButton.setVisibility(View.GONE);
		}
		if(applyParams.getOpenReg()==0){
			inputMsisdnButton.setVisibility(View.GONE);
		}
		if(applyParams.getOpenActivate()==0){
			inputNumcardButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DbHelper.closeDb();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean exitFlag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Back asks for confirmation through the exit dialog instead of leaving; auto-repeats
			// are ignored and the key is consumed.
			DialogUtil.showExitDialog(this);
			exitFlag = true;
		} else {
			exitFlag = super.onKeyDown(keyCode, event);
		}
		return exitFlag;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);  	// 百度统计
	}
	
	public void toBack(View view) {
		// Returns to number entry; finishing here keeps this screen out of the back stack.
		startActivity(new Intent(this, InputMsisdnActivity.class));
		this.finish();
	}

}
