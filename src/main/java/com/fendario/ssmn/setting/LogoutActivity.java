/*
 * Screen for cancelling the user's secondary number. Each onResume shows a progress dialog and
 * starts LogoutCentralQueryRunnable on a new thread with a LogoutHandler. The logout button
 * branches on the user type: type 1 builds an ApplyParameter of type 4 and opens
 * SendApplySmsActivity, while type 0 checks the network and runs LogoutStatusRunnable on a new
 * thread with a LogoutResultHandler. cancelSubscription sends the "cancellation" request and
 * returns its result code, and showAccountInfo loads the saved login data and fills in the number
 * and package date.
 */
package com.fendario.ssmn.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.R;
import com.fendario.ssmn.a.BodyResponse;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.apply.ApplyParameter;
import com.fendario.ssmn.apply.ApplyUtil;
import com.fendario.ssmn.apply.SendApplySmsActivity;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.util.NetUtil;
import com.fendario.ssmn.util.ServerApi;
import com.caltario.file.SharedPreferencesUtil;
import com.caltario.text.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LogoutActivity extends Activity implements View.OnClickListener {

	/**
	 * Null until showAccountInfo loads it; the logout button ignores taps while it is null.
	 */
	LoginModel loginModel;

	// 退订副号码
	final String cancelSubscription() {

		// Result code of the "cancellation" request. A null or "0000" reply code becomes "0000",
		// any other code is returned unchanged (for example "1002" stays "1002"), and any
		// exception, including a missing body or header, is logged, reported and yields "9999".
		String rcode = "9999";
        try {

            Map<String, Object> body = new HashMap<String, Object>();
            body.put("ssmnnum", loginModel.getSubnumber());

            String resStr = ServerApi.sendRequest(this,
                    ServerApi.getHeaderMap(LogoutActivity.this, "cancellation"), body,
                    "cancellation");

            BodyResponse bodyResponse = (BodyResponse) ServerApi.getResponse(resStr,
                    BodyResponse.class);
            ResponseHeader header = bodyResponse.getHeader();

            ServerApi.headerValidatorNull(LogoutActivity.this, header);

            rcode = header.getRcode();
            rcode = (rcode == null || "0000".equals(rcode)) ? "0000" : rcode;
       
        } catch (Exception e) {
            ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR, 
                   e);
          
            Log.e("LogoutActivity", "注销副号码异常", e);
            
            // Reassigned so every failure path returns the same code whatever rcode held when the
            // exception was thrown.
            rcode = "9999";
        }

		return rcode;
	}

	// 读取登录信息并显示副号码及套餐时间
	static void showAccountInfo(LogoutActivity activity) {
		// Loads the saved login data into the activity's loginModel; a load failure is only
		// logged, and the previous value is kept.
		try {
			activity.loginModel = (LoginModel) SharedPreferencesUtil.LoadData(
					activity.getApplicationContext(), "loginModel");
		} catch (Exception e) {
			Log.e("LogoutActivity", "load loginModel error", e);
		}
		RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.layout_packagetime);
		layout.setVisibility(View.VISIBLE);
		((TextView) activity.findViewById(R.id.tv_subNum)).setText(activity.loginModel.getSubnumber());
		TextView tv_packagetime = (TextView) activity.findViewById(R.id.tv_packagetime);
		// The next charge time is preferred over the charge time. Either one is reformatted from a
		// 14-digit yyyyMMddHHmmss value to yyyy-MM-dd, and the package row is hidden when both are
		// empty.
		if (!StringUtil.isEmptyOrNull(activity.loginModel.getNextchargetime())) {
			tv_packagetime.setText("" + ApplyUtil.dataFormat("yyyyMMddHHmmss", "yyyy-MM-dd",
					activity.loginModel.getNextchargetime()));
		} else if (!StringUtil.isEmptyOrNull(activity.loginModel.getChargetime())) {
			tv_packagetime.setText("" + ApplyUtil.dataFormat("yyyyMMddHHmmss", "yyyy-MM-dd",
					activity.loginModel.getChargetime()));
		} else {
			layout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_logout:
			// Taps are ignored until the login data has been loaded.
			if (loginModel == null) {
				return;
			}
			// Only user types 1 and 0 are handled; for any other type the tap does nothing.
			if (loginModel.getUserType() == 1) {
				if (loginModel.getCancelable() != 1) {
					Toast.makeText(LogoutActivity.this, "你暂时不可以注销", Toast.LENGTH_LONG)
							.show();
					return;
				}
				
				// 先构造参数对象，然后Intent至发短信界面

				ApplyParameter model = new ApplyParameter();
				model.setMsisdn(loginModel.getLoginName());
				model.setConfirm(loginModel.getPassWord());
				model.setType(4);
				model.setUnchooseNum(new ArrayList<String>());
				model.setChooseNum(loginModel.getSubnumber());
				model.setSmsAccessCode(loginModel.getUnRegAccessCode());
				model.setSmsRegist(loginModel.getUnRegCMD());

				Intent intentSms = new Intent(LogoutActivity.this,
						SendApplySmsActivity.class);
				intentSms.putExtra("loginModel", loginModel);
				intentSms.putExtra("parameter", model);
				startActivity(intentSms);

			} else if (loginModel.getUserType() == 0) {
				// The network is checked first, so no progress dialog appears when the device is
				// offline.
				if (!NetUtil.checkNetOn(LogoutActivity.this)) {
					Toast.makeText(LogoutActivity.this, "网络连接失败，请设置网络！",
							Toast.LENGTH_LONG).show();
					return;
				}
				ProgressDialog pDialog = ProgressDialog.show(
						LogoutActivity.this, "", "正在操作...", true);
				// The user can dismiss the dialog; the background thread still runs, and the
				// dialog is passed to the result handler.
				pDialog.setCancelable(true);

				LogoutResultHandler handler = new LogoutResultHandler(
						LogoutActivity.this, pDialog);
				Thread t = new Thread(new LogoutStatusRunnable(
						LogoutActivity.this, handler));
				t.start();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉窗口标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 跳转到logout布局文件中
		setContentView(R.layout.logout);
		
		StatService.setSessionTimeOut(600);

		// 点击返回按钮关闭当前窗口
		Button btn_logout = (Button) findViewById(R.id.btn_back);
		// The same local variable is reused for both buttons, and both are handled by onClick.
		btn_logout.setOnClickListener(this);
		btn_logout = (Button) findViewById(R.id.btn_logout);
		btn_logout.setOnClickListener(this);

		// 给标题布局中的控件赋值
		TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewTitle.setText("注销");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// Unlike the tab screens in this package, back simply finishes this activity.
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {

		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {

		super.onResume();
		StatService.onResume(this);

		// Each resume, including the return from the SMS screen, shows a new dialog and starts a
		// new query thread.
		ProgressDialog pDialog = ProgressDialog.show(LogoutActivity.this, null,
				"处理中...", true);
		pDialog.setCancelable(true);

		LogoutHandler handler = new LogoutHandler(this, pDialog);
		Thread t = new Thread(new LogoutCentralQueryRunnable(this, handler));
		t.start();
	}
}
