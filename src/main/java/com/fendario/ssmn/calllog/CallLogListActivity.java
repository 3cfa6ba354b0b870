/*
 * Lists call log entries for one number type, as a tab of CallLogTab. Each onResume reads
 * "showtype": 1 loads local data synchronously through ContactUtil.getLogData, and 2 loads
 * remotely. For remote data it checks the network, shows a progress dialog and starts a
 * CallLogLoader thread whose CallLogListHandler receives the results. A screen-bright wake lock is
 * taken on every resume and released on pause. The back key opens the exit dialog on the
 * MainTabActivity two levels up.
 */
package com.fendario.ssmn.calllog;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.util.DbHelper;
import com.fendario.ssmn.util.DialogUtil;
import com.fendario.ssmn.util.NetUtil;

import java.util.List;

public class CallLogListActivity extends ListActivity {
	CallLogAdapter adapter;
	/**
	 * If "showtype" is neither 1 nor 2, this keeps its earlier value, which is false on the first
	 * resume, so the network path is taken.
	 */
	boolean useLocalData;
	int showType;
	List<CallLogEntry> logEntries;
	LoginModel loginModel = null;
	PowerManager.WakeLock wakeLock = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatService.setSessionTimeOut(600);
		ListView logListView = this.getListView();
		logListView.setCacheColorHint(Color.parseColor("#F3F4F4"));
		logListView.setDividerHeight(1);
		logListView.setOnItemClickListener(new CallLogListItemClickListener(this));
		adapter = new CallLogAdapter(this, this);
		logListView.setAdapter(adapter);

	}


	@Override
	protected void onDestroy() {
		DbHelper.closeDb();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {// 判断是否点击了返回键,

			// The cast requires the grandparent to be a MainTabActivity, as when this list is a
			// tab of CallLogTab hosted there.
			DialogUtil.showExitDialog((MainTabActivity) this.getParent()
					.getParent());
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		// Null until the first onResume has acquired a lock.
		if (wakeLock != null) {
			wakeLock.release();
		}
	}

	@Override
	protected void onRestart() {
		Log.d("ss", "restart");
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		showType = this.getIntent().getIntExtra("showtype", 0);
		if (showType == 1) {
			useLocalData = true;
		} else if (showType == 2) {
			useLocalData = false;
		} else {
			Log.e("CallLogListActivity", "showtype错误");
		}
		loginModel = (LoginModel) this.getIntent().getSerializableExtra(
				"loginModel");
		// Empties the rows shown from the previous resume before reloading, so old data does not
		// stay visible while the background load runs.
		if (logEntries != null) {
			logEntries.clear();
			adapter.notifyDataSetChanged();
		}

		if (!useLocalData) {
			if (!NetUtil.checkNetOn(CallLogListActivity.this)) {
				Toast.makeText(CallLogListActivity.this, "网络连接失败，请设置网络！",
						Toast.LENGTH_LONG).show();
			} else {
				// The dialog is attached to the parent activity. Cancelling it only closes the
				// dialog, because nothing here stops the loader thread.
				ProgressDialog progressDialog = ProgressDialog.show(
						this.getParent(), "", "正在获取数据...", true);
				progressDialog.setCancelable(true);

				CallLogListHandler calllogListHandler = new CallLogListHandler(
						this, progressDialog);
				// The load runs off the UI thread, and its results come back through the handler,
				// which also holds the dialog.
				Thread thread = new Thread(new CallLogLoader(this,
						calllogListHandler));
				thread.start();
			}
		} else {
			// The local path replaces the list reference on the UI thread and refreshes the
			// adapter right away.
			logEntries = ContactUtil.getLogData(this, useLocalData,
					loginModel.getLoginName(), loginModel.getPassWord(),
					loginModel.getIvr());
			adapter.notifyDataSetChanged();
		}
		PowerManager pm = (PowerManager) this
				.getSystemService(Context.POWER_SERVICE);
		// A new lock is acquired on each resume and paired with the release in onPause, which
		// keeps the screen bright while the list is visible.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "goodev");
		wakeLock.acquire();
	}

}
