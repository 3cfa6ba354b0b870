/*
 * Shows one message-center entry. onResume fills the title and content views from the launch
 * intent's "title" and "content" extras. Back, by key or the toBack button, switches the parent
 * MainTabActivity to the "msgCenter_tab" tab instead of finishing this activity.
 */
package com.fendario.ssmn.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;

import java.text.SimpleDateFormat;

public class MsgCenterDetail extends Activity {
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.msgcenter_detail);
		
		//百度统计
		com.baidu.mobstat.StatService.setSessionTimeOut(60*10);
		
		((TextView) findViewById(R.id.textViewTitle)).setText("消息中心");
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// 点击返回按钮时,返回消息中心
			MainTabActivity mainTabActivity=(MainTabActivity)getParent();
			// Consumes the first back key press, so this activity stays alive in the tab host and
			// only the visible tab changes.
			mainTabActivity.tabHost.setCurrentTabByTag("msgCenter_tab");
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
		
		// Read on every resume from getIntent(), so the views show whatever extras the current
		// intent carries.
		String title, content;
		title = getIntent().getStringExtra("title");
		content = getIntent().getStringExtra("content");
		getIntent().getLongExtra("intime", 0);
		TextView titleTextView = (TextView) findViewById(R.id.title);
		TextView contentTextView = (TextView) findViewById(R.id.content);
		titleTextView.setText(title);
		contentTextView.setText(content);
	}

	public void toBack(View view) {
		// getParent() must be a MainTabActivity or this cast fails.
		MainTabActivity mainTabActivity=(MainTabActivity)getParent();
		mainTabActivity.tabHost.setCurrentTabByTag("msgCenter_tab");
	}
}
