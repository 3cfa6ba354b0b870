/*
 * Lets the user pick a new package from a list and confirm the change. onResume restores the
 * selected index, package id and package list from the ApplyParameter extra, shows the current
 * package, and refreshes the adapter. Pressing the right button stores the selection back into
 * that ApplyParameter and opens a confirm dialog. The dialog shows when the change takes effect,
 * taken from nextchargetime, or from chargetime when nextchargetime is empty. changePackage runs
 * the request on a new thread with a ChangePackageHandler and a progress dialog. The back button
 * and back key return to AccountManagerActivity and finish this screen.
 */
package com.fendario.ssmn.apply;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.R;
import com.fendario.ssmn.a.ProductInfo;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.setting.AccountManagerActivity;
import com.fendario.ssmn.util.NetUtil;

import java.util.List;

/**
 * 更换套餐
 */

public class ChangePackageSelectActivity extends Activity implements
		OnClickListener {

	/**
	 * The adapter is built in onCreate and refreshed in onResume after centralPackages is
	 * replaced.
	 */
	PackageListAdapter2 adapter;
	/**
	 * Stays null until onResume receives an ApplyParameter; while it is null or empty, the confirm
	 * click does nothing.
	 */
	List<ProductInfo> centralPackages;
	/**
	 * Index into centralPackages; it starts at 0 and is overwritten from the parameter on resume.
	 */
	int chosenIndex = 0;
	LoginModel loginModel;
	/**
	 * A value of 0 is treated as no selection and blocks the confirm action.
	 */
	long packagesId;
	ApplyParameter packageParams;
	private ListView packagesListView;
	private LinearLayout selectLayout;

	/**
	 * Opens AccountManagerActivity with the login model and, when the incoming intent has extras,
	 * copies them with tab set to "-1".
	 */
	private void returnToAccountManager() {
		Intent intent = new Intent(ChangePackageSelectActivity.this,
				AccountManagerActivity.class);
		intent.putExtra("loginModel", loginModel);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			bundle.putString("tab", "-1");
			// putExtras runs after putExtra, so a same-named key in the incoming extras, including
			// loginModel, replaces the value set above.
			intent.putExtras(bundle);
		}
		startActivity(intent);
		// Finishing removes this screen, so back from the account manager does not return here.
		finish();
	}

	/**
	 * 套餐选择确认框
	 * 
	 * @param nextchargetime
	 */
	private void showChangeConfirm(String nextchargetime) {
		// Converts the timestamp from the yyyyMMddHHmmss pattern to yyyy-MM-dd before it is placed
		// in the message.
		String changeWhenString = ApplyUtil.dataFormat("yyyyMMddHHmmss",
				"yyyy-MM-dd", nextchargetime);
		// The positive button hands off to PackageConfirmListener and the negative one to
		// ChangePackageNoOpListener; both receive this activity.
		new AlertDialog.Builder(ChangePackageSelectActivity.this)
				//
				.setTitle("")
				//
				.setMessage(
						"\u539f\u5957\u9910\u8fd8\u6ca1\u7ed3\u675f\uff0c\u65b0\u5957\u9910\u5c06\u5728" + changeWhenString
								+ "\u751f\u6548\u3002")
				.setPositiveButton("\u786e\u5b9a",
						new PackageConfirmListener(
								ChangePackageSelectActivity.this))
				.setNegativeButton("\u53d6\u6d88\u66f4\u6362",
						new ChangePackageNoOpListener(
								ChangePackageSelectActivity.this)).show();

	}

	/**
	 * 当前选中套餐的id
	 */
	long getChosenPackageId() {
		// Requires centralPackages to be non-null and chosenIndex to be a valid index; otherwise
		// get throws.
		return centralPackages.get(chosenIndex).getId();
	}

	/**
	 * 在后台线程中提交套餐更换
	 */
	void changePackage() {
		// With no network, only a toast is shown and no request starts.
		if (!NetUtil.checkNetOn(this)) {
			Toast.makeText(this, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u8bbe\u7f6e\u7f51\u7edc\uff01",
					Toast.LENGTH_LONG).show();
		} else {
			// The dialog can be cancelled, and it is held by the handler that the background
			// runnable reports through.
			ProgressDialog dialog = ProgressDialog.show(this, "", "\u6b63\u5728\u6362\u5957\u9910...", true);
			dialog.setCancelable(true);
			ChangePackageHandler handler = new ChangePackageHandler(this, dialog);
			new Thread(new ChangePackageRunnable(this, handler)).start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 确定
		case R.id.btn_right:
			// Guards the confirm: an absent or empty package list, or a package id of 0, returns
			// before any state changes.
			if (centralPackages == null || centralPackages.size() == 0
					|| packagesId == 0) {
				return;
			}
			// The selection is written into packageParams before the dialog opens, so it is
			// already stored when the user chooses either button.
			packageParams.setChoosePackages(chosenIndex);
			packageParams.setPackagesId(packagesId);
			packageParams.setCentralPackagesList(centralPackages);
			// 套餐变更时存在下次缴费周期
			if (loginModel.getNextchargetime() == null
					|| "".equals(loginModel
							.getNextchargetime())) {

				showChangeConfirm(loginModel.getChargetime());
			} else {
				showChangeConfirm(loginModel.getNextchargetime());
			}

			break;
		// 返回账户管理
		case R.id.btn_back:
			returnToAccountManager();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.change_package_select);
		StatService.setSessionTimeOut(600);
		// Made visible in onResume only when an ApplyParameter arrives.
		selectLayout = (LinearLayout) this.findViewById(R.id.selectLayout);

		TextView titleTv = (TextView) this.findViewById(R.id.tv_title);
		titleTv.setText("\u66f4\u6362\u5957\u9910");
		Button btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);

		Button btnRight = (Button) findViewById(R.id.btn_right);
		btnRight.setText("\u786e\u5b9a");
		btnRight.setOnClickListener(ChangePackageSelectActivity.this);
		packagesListView = (ListView) findViewById(R.id.listview_packageslist);
		// Item taps go to PackageItemClickListener2, which receives this activity.
		packagesListView
				.setOnItemClickListener(new PackageItemClickListener2(
						ChangePackageSelectActivity.this));
		adapter = new PackageListAdapter2(this, this);
		packagesListView.setAdapter(adapter);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		boolean retValue = false;
		// Only the first back-key event returns to the account manager; repeats and other keys
		// take the default path.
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

		packageParams = (ApplyParameter) getIntent().getSerializableExtra(
				"parameter");
		loginModel = (LoginModel) getIntent().getSerializableExtra("loginModel");
		packageParams = (ApplyParameter) getIntent().getSerializableExtra(
				"parameter");
		// With no ApplyParameter, the fields keep their earlier values and the list is not
		// refreshed.
		if (packageParams != null) {
			chosenIndex = packageParams.getChoosePackages();
			packagesId = packageParams.getPackagesId();
			selectLayout.setVisibility(View.VISIBLE);

			// 设置当前套餐
			TextView tv_package = (TextView) findViewById(R.id.tv_package);
			// Builds the current-package label from the login model's price and period via
			// ApplyUtil.getPackage, appended after the package name and a full-width colon.
			String res = ApplyUtil.getPackage(loginModel.getPkgprice(),
					loginModel.getPkgperiod());
			tv_package.setText(loginModel.getPkgname() + "：" + res);

			centralPackages = packageParams.getCentralPackagesList();
			// Called after centralPackages is replaced so the list view redraws with the new data.
			adapter.notifyDataSetChanged();
		}
	}
}
