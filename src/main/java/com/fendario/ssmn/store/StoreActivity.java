package com.fendario.ssmn.store;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.store.dao.ContactsStore;
import com.fendario.ssmn.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏（store_tab）：列出当前登录号码收藏的号码，点击弹出操作菜单
 */
public class StoreActivity extends Activity implements AdapterView.OnItemClickListener {
	/** 收藏记录，每行为 0 _id, 1 msisdn, 2 phone, 3 name, 4 created */
	ArrayList<String[]> records;
	private ListView storeListView;
	LoginModel loginModel = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.store);
		storeListView = (ListView) findViewById(R.id.storeListView);
		storeListView.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MainTabActivity puts loginModel on this tab's intent each time the tab is selected.
		loginModel = (LoginModel) getIntent().getSerializableExtra("loginModel");
		if (loginModel != null) {
			refStoreList(loginModel.getLoginName());
		}
	}

	/**
	 * 重新加载收藏列表
	 * @param loginName 登录号码
	 */
	void refStoreList(String loginName) {
		records = new ContactsStore(this).query(loginName);
		if (records == null) {
			records = new ArrayList<String[]>();
		}
		List<Map<String, Object>> itemList = new ArrayList<Map<String, Object>>();
		for (String[] row : records) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("name", row[3]);
			item.put("phone", row[2]);
			itemList.add(item);
		}
		storeListView.setAdapter(new SimpleAdapter(this, itemList,
				R.layout.contact_list_item, new String[] { "name", "phone" },
				new int[] { R.id.tv_name, R.id.tv_num }));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		new StoreMenuDialog((MainTabActivity) getParent(), this, records, position, loginModel).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {// 判断是否点击了返回键
			DialogUtil.showExitDialog((MainTabActivity) getParent());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
