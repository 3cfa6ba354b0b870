/*
 * Shows the message-center list inside the MainTabActivity tab host. onCreate reads the LoginModel
 * from the launch intent and attaches a MessageAdapter. Each onResume posts a LoadMessagesTask to
 * a MessageHandler and sets the item click listener. loadMessageList fetches the list with the
 * stored login name and password. Back, by key or button, stores loginModel in the parent's
 * settingIntent and switches to the "set_tab" tab.
 */
package com.fendario.ssmn.setting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.message.PushItem;
import com.fendario.ssmn.util.DbHelper;
import com.fendario.ssmn.util.ApiUtil;
import com.fendario.ssmn.util.NetUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MsgCenterActivity extends Activity {
	LoginModel loginModel;
	private ListView messageListView;
	ArrayList<PushItem> messages;

	ArrayList<PushItem> unreadMessages;
	ArrayList<PushItem> displayedMessages=new ArrayList<PushItem>();

	MessageAdapter messageAdapter;

	SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd");

	/**
	 * 从服务端获取消息列表，失败时提示并返回null
	 */
	ArrayList loadMessageList() {
		ArrayList list;
		if (NetUtil.checkNetOn(this)) {
			Object result = SsmnClientApi.ListCenterInfo(getApplicationContext(),
					loginModel.getLoginName(), loginModel.getPassWord());
			if (result == null) {
				list = new ArrayList<PushItem>();
			} else if (result.getClass().equals(String.class)) {
				Toast.makeText(getApplicationContext(), ApiUtil.getDiagnostic((String) result),
						Toast.LENGTH_LONG).show();
				list = null;
			} else {
				list = (ArrayList) result;
			}
		} else {
			// The fixed code here is turned into a message by ApiUtil.getDiagnostic, the same path
			// used for server error strings.
			Toast.makeText(getApplicationContext(), ApiUtil.getDiagnostic("1111"),
					Toast.LENGTH_LONG).show();
			list = null;
		}
		return list;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.msgcenter);
		
		//百度统计
		com.baidu.mobstat.StatService.setSessionTimeOut(60*10);
		
		loginModel = (LoginModel) getIntent().getSerializableExtra("loginModel");
		((TextView) findViewById(R.id.textViewTitle)).setText("消息中心");
		messageListView = (ListView) findViewById(R.id.listView);
		messageAdapter = new MessageAdapter(MsgCenterActivity.this,
				MsgCenterActivity.this);
		messageListView.setAdapter(messageAdapter);
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		// Closes the shared DbHelper database when this screen is destroyed.
		DbHelper.closeDb();	//关闭数据库
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// 点击返回按钮时,返回设置页
			MainTabActivity mainTabActivity=(MainTabActivity)getParent();
			mainTabActivity.settingIntent.putExtra("loginModel", loginModel);
			mainTabActivity.tabHost.setCurrentTabByTag("set_tab");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onPause() {
		super.onPause();
		
		//百度统计
		com.baidu.mobstat.StatService.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();		
		//百度统计
		com.baidu.mobstat.StatService.onResume(this);	
		//加载消息列表
		Handler handler = new MessageHandler(this);
		handler.post(new LoadMessagesTask(this, handler));
		// Set again on each resume, replacing the earlier listener.
		messageListView.setOnItemClickListener(new MessageItemClickListener(this));
	}
	/**
	 * 返回设置页
	 * 
	 * @param view
	 */
	public void toBack(View view) {
		MainTabActivity mainTabActivity = (MainTabActivity)getParent();
		mainTabActivity.settingIntent.putExtra("loginModel", loginModel);
		mainTabActivity.tabHost.setCurrentTabByTag("set_tab");
	}
}
