/*
 * Shows the result screen after the secondary number changes, displaying the chosen number and,
 * for remote users, a tip string. It reads the LoginModel and the selected number from the
 * launching intent on every resume. Both the back button and the hardware back key hand the
 * LoginModel to the parent MainTabActivity's account manager intent and switch that tab host to
 * the account manager tab. The activity must therefore run embedded in a MainTabActivity, because
 * getParent() is cast to that type. StatService pause and resume calls bracket the visible period.
 */
package com.fendario.ssmn.apply;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.login.account.LoginModel;

/**
 * 副号码变更成功
 * 
 */
public class ChangeNumSuccessActivity extends Activity implements
		OnClickListener {
	/**
	 * Set in onResume from the intent extra and forwarded to the account manager tab when the user
	 * goes back.
	 */
	private LoginModel loginModel;

	/**
	 * 进入账户管理
	 */
	private void returnToAccountManager() {
		((MainTabActivity) getParent()).accountManagerIntent
				.putExtra("loginModel", loginModel);
		((MainTabActivity) getParent()).tabHost
				.setCurrentTabByTag("accountManager_tab");
	}

	/**
	 * Only btn_back is handled; any other view id falls through to default and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 返回账户管理
		case R.id.btn_back:
			returnToAccountManager();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.change_num_success);
		// Session timeout is set before the views are built; the value is passed straight to
		// StatService.
		StatService.setSessionTimeOut(600);

		Button btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setBackgroundResource(R.drawable.btn_back_long);
		btnBack.setText("\u8d26\u6237\u7ba1\u7406");
		btnBack.setOnClickListener(this);
		TextView titleView = (TextView) this.findViewById(R.id.textViewTitle);
		titleView.setText("\u66f4\u6362\u526f\u53f7\u7801");
	}

	/**
	 * Only the first back-key event goes to the account manager; repeats from a held key, and
	 * every other key, go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		boolean retValue = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && msg.getRepeatCount() == 0) {
			returnToAccountManager();
			retValue = true;
		} else {
			retValue = super.onKeyDown(keyCode, msg);
		}
		return retValue;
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
		// Extras are read on every resume rather than once in onCreate, so the views reflect the
		// intent each time the screen returns.
		loginModel = (LoginModel) getIntent().getSerializableExtra("loginModel");
		TextView subNumView = (TextView) findViewById(R.id.tv_subNum);
		String subNum = getIntent().getStringExtra("selectedSub");
		subNumView.setText(subNum);
		//设置移动提示
		TextView remoteTipsView = (TextView) findViewById(R.id.tv_remoteTishi);
		// Only an isremote value of exactly 1 shows remotetips2 over the list-item background; any
		// other value clears the text.
		if (loginModel.getIsremote() == 1) {
			String remoteTips = loginModel.getRemotetips2();
			remoteTipsView.setText(remoteTips+"");
			remoteTipsView.setBackgroundResource(R.drawable.item_bg_list_center);
		} else {
			remoteTipsView.setText("");
			// Resource id 0 removes the background, so the empty tip view draws nothing.
			remoteTipsView.setBackgroundResource(0);
		}
	}

}
