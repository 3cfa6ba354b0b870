/*
 * List screen nested two levels under MainTabActivity that reloads on every resume. onResume reads
 * showtype and loginModel from the intent and clears the shown list. Show type 1 (main-number
 * mode) loads nothing; otherwise it runs LogLoadTask on a new thread, and ProgressHandler
 * dismisses the dialog and redraws SmsLogAdapter. A screen-bright wake lock is held from onResume
 * until onPause, and tapped rows go to the detail tab through LogItemClickListener.
 */
package com.fendario.ssmn.shortmessage;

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

public class SmsLogListActivity extends ListActivity {
	/**
	 * True for showtype 1 and false for 2; any other value only logs an error and keeps the
	 * previous value, false at first.
	 */
	boolean mainNumberMode;
	int showType;
	LoginModel loginModel = null;
	/**
	 * Replaced by LogLoadTask on a worker thread; read by the adapter and the row click listener.
	 */
	List<SmsItem> smsLogs;
	SmsLogAdapter adapter;

	PowerManager.WakeLock wakeLock = null;

	@Override
	protected void onDestroy() {
		DbHelper.closeDb();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnCode = false;
		// Only the first back press shows the exit dialog on the grandparent tab activity;
		// held-key repeats go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			DialogUtil.showExitDialog((MainTabActivity) getParent().getParent());
			returnCode = true;
		} else {
			returnCode = super.onKeyDown(keyCode, event);
		}
		return returnCode;
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		if (wakeLock != null){ 
			wakeLock.release(); }
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		// Defaults to 2 when the extra is absent, which selects the sub-number load.
		showType = this.getIntent().getIntExtra("showtype", 2);
		loginModel = (LoginModel) getIntent().getSerializableExtra("loginModel");
		if (showType == 1) {
			mainNumberMode = true;
		} else if (showType == 2) {
			mainNumberMode = false;
		} else {
			Log.e("CallLogActivity", "showtype错误");
		}
		// Old rows are cleared and redrawn before the reload, so they don't show while the dialog
		// is up.
		if (smsLogs != null) {
			smsLogs.clear();
			adapter.notifyDataSetChanged();
		}
		if (!mainNumberMode) {
			// Only a warning: the load below still starts when the check fails.
			if (!NetUtil.checkNetOn(this)) {
				Toast.makeText(this, "网络连接失败，请设置网络！",
						Toast.LENGTH_LONG).show();
			}
			// Shown on the parent because this activity is embedded; being cancelable, it can be
			// dismissed while the load keeps running.
			ProgressDialog progressDialog = ProgressDialog.show(
					getParent(), null, "正在获取数据...", true);
			progressDialog.setCancelable(true);
			ProgressHandler handler = new ProgressHandler(this,
					progressDialog);
			new Thread(new LogLoadTask(this, handler)).start();
		} else {
			System.out.println("主号码功能已取消");
		}
		// A new wake lock is made on each resume; onPause releases the one held in the field.
		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
				.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "goodev");
		wakeLock.acquire();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 10*60 = 600 seconds.
		StatService.setSessionTimeOut(10*60);
		ListView listView = getListView();
		listView.setCacheColorHint(Color.parseColor("#F3F4F4"));
		listView.setDividerHeight(1);
		listView.setOnItemClickListener(new LogItemClickListener(this));
		adapter = new SmsLogAdapter(this, this);
		listView.setAdapter(adapter);
	}
}
