package com.fendario.ssmn.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.calllog.CallFunc;
import com.fendario.ssmn.calllog.CallLogEntry;
import com.fendario.ssmn.calllog.ContactUtil;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.store.dao.ContactsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 号码详情（storeDetail_tab）：显示号码与其副号码通话记录，可拨打、发短信、收藏
 */
public class StoreDetailActivity extends Activity implements View.OnClickListener {
	private String phoneNumber;
	private String displayName;
	/** 来源页面，"clientActivity"表示从最近通话进入 */
	private String previous;
	private LoginModel loginModel = null;
	private ListView logListView;
	private Button storeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.store_detail);
		logListView = (ListView) findViewById(R.id.callLogListView);
		storeButton = (Button) findViewById(R.id.btnStore);
		findViewById(R.id.btnSubCall).setOnClickListener(this);
		findViewById(R.id.btnSubSms).setOnClickListener(this);
		storeButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The extras are put on this tab's shared intent just before the tab switch, so they are
		// read on every resume.
		Intent intent = getIntent();
		phoneNumber = intent.getStringExtra("phoneNumber");
		displayName = intent.getStringExtra("displayName");
		previous = intent.getStringExtra("previous");
		loginModel = (LoginModel) intent.getSerializableExtra("loginModel");
		((TextView) findViewById(R.id.textViewTitle)).setText(displayName);
		((TextView) findViewById(R.id.textViewNumber)).setText(phoneNumber);
		if (loginModel != null) {
			initData();
		}
	}

	// 加载该号码的副号码通话记录，已收藏的号码不显示收藏按钮
	private void initData() {
		List<CallLogEntry> logEntries = ContactUtil.getLogDataByDesnum(this, false, phoneNumber,
				loginModel.getLoginName(), loginModel.getPassWord(), loginModel.getIvr());
		List<Map<String, Object>> itemList = new ArrayList<Map<String, Object>>();
		if (logEntries != null) {
			for (CallLogEntry entry : logEntries) {
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("itemTime", entry.getCallStartTime());
				item.put("itemType", entry.getCallType());
				itemList.add(item);
			}
		}
		logListView.setAdapter(new SimpleAdapter(this, itemList,
				R.layout.calllog_listitem, new String[] { "itemTime", "itemType" },
				new int[] { R.id.itemTime, R.id.itemCallType }));

		ArrayList<String[]> stored = new ContactsStore(this).queryByPhonenum(
				loginModel.getLoginName(), phoneNumber);
		if (stored != null && stored.size() > 0) {
			storeButton.setVisibility(View.GONE);
		} else {
			storeButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSubCall:// 副号码拨打
			CallFunc.callInSubNumber(this, phoneNumber, displayName, loginModel);
			break;
		case R.id.btnSubSms:// 副号码短信
			CallFunc.toSendSms((MainTabActivity) getParent(), 2, phoneNumber, null,
					"storeDetail_tab", null, loginModel);
			break;
		case R.id.btnStore:// 收藏
			new ContactsStore(this).save(loginModel.getLoginName(), phoneNumber, displayName);
			Toast.makeText(this, "添加到收藏成功", Toast.LENGTH_SHORT).show();
			storeButton.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {// 判断是否点击了返回键
			toBack(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 返回进入详情前的页面
	public void toBack(View v) {
		MainTabActivity mainTabActivity = (MainTabActivity) getParent();
		if ("clientActivity".equals(previous)) {
			mainTabActivity.tabHost.setCurrentTabByTag("client_tab");
		} else {
			mainTabActivity.tabHost.setCurrentTabByTag("store_tab");
		}
	}
}
