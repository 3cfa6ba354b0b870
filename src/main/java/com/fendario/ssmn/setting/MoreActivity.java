/*
 * Menu tab linking to the message center, about, feedback, introduction and logout screens. On
 * every resume it reloads the saved LoginModel and shows the logout entry only for some users.
 * Most handlers put that model into one of the host MainTabActivity's intents before switching
 * tabs, so the target tab receives the copy loaded on the latest resume. The introduction opens
 * NewbieHelpActivity as a separate activity instead of a tab.
 */
package com.fendario.ssmn.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.introduction.NewbieHelpActivity;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.util.DbHelper;
import com.caltario.file.SharedPreferencesUtil;

public class MoreActivity extends Activity {

	private RelativeLayout logoutLayout;
	/**
	 * Set in onResume; null when nothing was saved or loading failed, and passed to other tabs in
	 * that state.
	 */
	private LoginModel loginModel;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉窗口标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 跳转到more布局文件中
		setContentView(R.layout.more);
        
		StatService.setSessionTimeOut(600);

		// 给标题布局中的控件赋值
		TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewTitle.setText("更多");
		logoutLayout = (RelativeLayout) findViewById(R.id.logout);
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		DbHelper.closeDb();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			MainTabActivity parent = (MainTabActivity) getParent();
			// Hands the current model to the settings tab through its intent before switching, in
			// the same way as toBack.
			parent.settingIntent.putExtra("loginModel", loginModel);
			parent.tabHost.setCurrentTabByTag("set_tab");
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
		
		try {
			// Loaded before super.onResume and before the visibility check, so changes saved by
			// other screens are picked up on every return.
			loginModel = (LoginModel) SharedPreferencesUtil.LoadData(this, "loginModel");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.onResume();
		StatService.onResume(this);
		
		// The logout entry is hidden when there is no model, when getUserType() is -1, or when a
		// state is set and the boxed getUsertype() equals 0. For example, getUserType() 1 with a
		// null state leaves the entry visible.
		if (loginModel == null || loginModel.getUserType() == -1 || (loginModel.getState() != null && loginModel.getUsertype() != null
				&& loginModel.getUsertype().intValue() == 0)) {
			logoutLayout.setVisibility(View.GONE);
		} else {
			logoutLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Has the same effect as the back key. Like the other handlers below, it takes a View, which
	 * is the signature a layout onClick attribute requires.
	 */
	public void toBack(View v) {
		MainTabActivity parent = (MainTabActivity) getParent();
		parent.settingIntent.putExtra("loginModel", loginModel);
		parent.tabHost.setCurrentTabByTag("set_tab");
	}
	
	public void onMsgCenter(View v) {
		MainTabActivity parent = (MainTabActivity) getParent();
		parent.msgCenterIntent.putExtra("loginModel", loginModel);
		parent.tabHost.setCurrentTabByTag("msgCenter_tab");
	}
	
	/**
	 * Unlike the other tab handlers, this one passes no login model.
	 */
	public void onAbout(View v) {
		MainTabActivity parent = (MainTabActivity) getParent();
		parent.tabHost.setCurrentTabByTag("about_tab");
	}
	
	public void onFeedback(View v) {
		MainTabActivity parent = (MainTabActivity) getParent();
		parent.feedbackIntent.putExtra("loginModel", loginModel);
		parent.tabHost.setCurrentTabByTag("feedback_tab");
	}
	
	public void onIntroduction(View v) {
		Intent intentHelp = new Intent(MoreActivity.this, NewbieHelpActivity.class);
    	// Both extras are passed as strings, not numbers.
    	intentHelp.putExtra("off", "0");
    	intentHelp.putExtra("view_type", "more");
    	startActivity(intentHelp);
	}
	
	public void onLogout(View v) {
		MainTabActivity parent = (MainTabActivity) getParent();
		// Passes the currently loaded model, which may be null, to the logout tab's intent before
		// switching to it.
		parent.logoutIntent.putExtra("loginModel", loginModel);
		parent.tabHost.setCurrentTabByTag("logout_tab");
	}
}
