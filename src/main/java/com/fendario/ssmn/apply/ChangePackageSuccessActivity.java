/*
 * Confirms a completed package change and shows the package now in effect. In onResume, a
 * non-empty pkgname extra selects the name, period and price from the intent; otherwise all three
 * come from the LoginModel extra. Leaving the screen, by the back button or the back key, does not
 * close it directly. It checks the network, shows a progress dialog, and asks AutoLoginHelper to
 * fetch number info on its own thread, with ChangePackageSuccessHandler receiving the result and
 * the dialog.
 */
package com.fendario.ssmn.apply;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.R;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.util.NetUtil;
import com.caltario.text.StringUtil;

/**
 * 更换套餐成功
 * 
 */
public class ChangePackageSuccessActivity extends Activity implements
		OnClickListener {
	/**
	 * Read from the intent in onResume; its login name drives the number-info fetch.
	 */
	LoginModel loginModel;
	private String pkgname;
	/**
	 * Period and price default to 0 when the intent has pkgname but lacks these extras.
	 */
	private int pkgperiod;
	private long pkgprice;

	/**
	 * 获取号码信息
	 */
	private void fetchNumInfo() {

		// Without a network connection only a toast appears and the screen stays open.
		if (!NetUtil.checkNetOn(this)) {
			Toast.makeText(getApplicationContext(), "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u8bbe\u7f6e\u7f51\u7edc\uff01",
					Toast.LENGTH_SHORT).show();
		} else {
			ProgressDialog dialog = ProgressDialog.show(this, null, "正在获取数据...",
					true);
			dialog.setCancelable(true);
			// The helper gets this activity, null for its second argument, and the login name.
			AutoLoginHelper autoLoginHelper = new AutoLoginHelper(this, null,
					loginModel.getLoginName());
			autoLoginHelper
					.getNumInfoThread(new ChangePackageSuccessHandler(this,
							dialog));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_back:
			// The back button refreshes number info rather than navigating right away.
			fetchNumInfo();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.change_package_success);
		StatService.setSessionTimeOut(600);

		Button btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);
		TextView titleView = (TextView) this.findViewById(R.id.textViewTitle);
		titleView.setText("\u66f4\u6362\u5957\u9910");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		boolean retValue = false;
		// Only the first back-key press triggers the fetch; held repeats and other keys go to the
		// default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && msg.getRepeatCount() == 0) {
			fetchNumInfo();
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
		loginModel = (LoginModel) getIntent().getSerializableExtra("loginModel");
		pkgname = getIntent().getStringExtra("pkgname");
		// Example: an intent with pkgname set but no pkgprice gives pkgprice 0, while an intent
		// with no pkgname takes name, period and price from loginModel.
		if (!StringUtil.isEmptyOrNull(pkgname)) {
			pkgperiod = getIntent().getIntExtra("pkgperiod", 0);
			pkgprice = getIntent().getLongExtra("pkgprice", 0);
		} else {
			pkgname = loginModel.getPkgname();
			pkgperiod = loginModel.getPkgperiod();
			pkgprice = loginModel.getPkgprice();
		}

		// 设置当前套餐
		TextView tv_package = (TextView) findViewById(R.id.tv_package);
		// The same ApplyUtil.getPackage label used on the select screen, shown after the package
		// name with a full-width colon.
		String res = ApplyUtil.getPackage(pkgprice, pkgperiod);
		tv_package.setText(pkgname + "：" + res);

	}

}
