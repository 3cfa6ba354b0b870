/*
 * Shows the call history for one counterpart number inside a MainTabActivity tab. onCreate sets up
 * the list view. Each onResume reads the intent extras "showtype", "desnum", "name" and
 * "loginModel", sets the title, and then calls initAdapter. initAdapter fetches entries through
 * ContactUtil.getLogDataByDesnum and binds them with a SimpleAdapter. The back key and toBack both
 * switch the parent's tab to "call_tab" instead of finishing, and onDestroy closes the shared
 * database through DbHelper.
 */
package com.fendario.ssmn.calllog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.util.DbHelper;
import com.caltario.text.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallLogActivity extends Activity {
	String contactName;
	private String desnum;
	List<CallLogEntry> logEntries;
	private List<Map<String, Object>> itemList = new ArrayList<Map<String, Object>>();
	boolean isSubNumber;

	private ListView logListView;
	LoginModel loginModel = null;
	private SimpleAdapter logAdapter;

	/**
	 * Needs logListView from onCreate and loginModel from onResume. Clearing itemList first keeps
	 * repeated resumes from adding duplicate rows, and a new adapter is built on every call.
	 */
	public void initAdapter() {
		logEntries = ContactUtil.getLogDataByDesnum(this, isSubNumber, desnum,
				loginModel.getLoginName(), loginModel.getPassWord(),
				loginModel.getIvr());
		itemList.clear();
		if (logEntries != null) {
			for (CallLogEntry entry : logEntries) {
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("itemTitle", entry.getName());
				// An empty or null area name leaves the bare number; otherwise the content reads
				// "desnum(areaName)".
				if (!StringUtil.isEmptyOrNull(entry.getAreaName()))
					item.put("itemContent", entry.getDesnum() + "("
							+ entry.getAreaName() + ")");
				else
					item.put("itemContent", entry.getDesnum());
				item.put("itemTime", entry.getCallStartTime());
				item.put("itemType", ContactUtil.getTypeName(entry.getEndReason()));
				item.put("itemImg", entry.getImgId());
				itemList.add(item);
			}
		}

		// Only itemTime and itemType are bound to row views, so the other map keys are not
		// displayed by this adapter.
		logAdapter = new SimpleAdapter(this, itemList,
				R.layout.calllog_listitem,
				new String[] { "itemTime", "itemType" }, new int[] {
						R.id.itemTime, R.id.itemCallType });
		logListView.setAdapter(logAdapter);
	}

	/**
	 * Read from the "showtype" extra, which defaults to 2 when absent: 1 sets isSubNumber true, 2
	 * sets it false, and any other value only logs an error and leaves the list unchanged.
	 */
	private int showType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calllog_listview);
		StatService.setSessionTimeOut(600);
		logListView = (ListView) findViewById(R.id.callLogListView);
		logListView.setCacheColorHint(Color.parseColor("#F3F4F4"));
		logListView.setDividerHeight(1);
		logListView.setOnItemClickListener(new CallLogItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DbHelper.closeDb();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Only the first press is handled (repeat count 0), and returning true consumes the key so
		// the activity is not finished.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {// 判断是否点击了返回键,
			// Requires the parent to be a MainTabActivity; a null parent fails when tabHost is
			// read.
			MainTabActivity mainTabActivity = (MainTabActivity) getParent();
			mainTabActivity.tabHost.setCurrentTabByTag("call_tab");
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		// The extras are read again on every resume, so the title and list always follow the
		// current intent.
		Intent intent = getIntent();
		showType = intent.getIntExtra("showtype", 2);
		desnum = intent.getStringExtra("desnum");
		contactName = intent.getStringExtra("name");
		loginModel = (LoginModel) intent.getSerializableExtra("loginModel");
		TextView textView = (TextView) findViewById(R.id.textViewTitle);
		textView.setText(contactName);
		if (showType == 1) {
			isSubNumber = true;
			initAdapter();
		} else if (showType == 2) {
			isSubNumber = false;
			initAdapter();
		} else {
			Log.e("CallLogActivity", "showtype错误");
		}

	}

	public void toBack(View v) {
		MainTabActivity mainTabActivity = (MainTabActivity) getParent();
		mainTabActivity.tabHost.setCurrentTabByTag("call_tab");
	}

}
