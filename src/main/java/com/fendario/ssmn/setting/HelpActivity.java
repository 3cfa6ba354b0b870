/*
 * Shows a list of help questions inside a tab of the host MainTabActivity. When the launching
 * intent carries a true "isLogin" extra, the questions are read from HelpDb before the list
 * adapter is built; the adapter and the item click listener both receive this activity. The back
 * key switches the host to the "more_tab" tab instead of finishing, statistics are paused and
 * resumed with the lifecycle, and the shared database is closed on destroy.
 */
package com.fendario.ssmn.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.login.help.HelpDb;
import com.fendario.ssmn.setting.model.HelpMessage;
import com.fendario.ssmn.util.DbHelper;

import java.util.List;

public class HelpActivity extends Activity {

	private ListView helpQuestionList = null;
	
	final private String TAGNAME = "HelpActivity";
	/**
	 * Rows loaded from HelpDb; stays null when the activity is started without a true "isLogin"
	 * extra.
	 */
	List<HelpMessage> questions = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉窗口标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 跳转到help布局文件中
		setContentView(R.layout.help_question);
        
		// Uses the same statistics session timeout, 600, as the other screens in this package.
		StatService.setSessionTimeOut(600);

		// 给标题布局中的控件赋值
		TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewTitle.setText("帮助");
		
		Intent intent = getIntent();
		boolean isLogin = intent.getBooleanExtra("isLogin", false);
		// The query runs before the adapter is created, so the loaded rows are already in the
		// questions field when the adapter is built.
		if (isLogin) {
			HelpDb hd = new HelpDb(this);
			questions = hd.query();
		}
		
		helpQuestionList = ((ListView) HelpActivity.this.findViewById(R.id.lv_helpquestion));
		HelpQuestionAdapter adapter = new HelpQuestionAdapter(this, HelpActivity.this);
		helpQuestionList.setAdapter(adapter);
		//添加Item 点击监听
    	helpQuestionList.setOnItemClickListener(new HelpItemClickListener(this));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// DbHelper.closeDb is static and is also called from the other help and more screens on
		// destroy.
		DbHelper.closeDb();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 reacts only to the first event of a held key. The cast requires this
		// activity to be hosted by MainTabActivity, and returning true consumes the key so the
		// default back handling does not finish the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			MainTabActivity parent = (MainTabActivity) getParent();
			parent.tabHost.setCurrentTabByTag("more_tab");
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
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
	}
}
