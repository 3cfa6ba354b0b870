/*
 * Shows the app's version on an about screen and records analytics sessions through StatService on
 * pause and resume. The screen lives inside MainTabActivity, so both the back key and the back
 * button switch the parent's tab host to the settings tab instead of finishing.
 */
package com.fendario.ssmn.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.update.AppInfo;
import com.fendario.ssmn.util.DbHelper;

/**
 * 关于信息
 */
public class AboutActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);

		// 当Activity不在前台，连续终端10分钟，结束session
		StatService.setSessionTimeOut(10 * 60);

		((TextView) findViewById(R.id.textViewTitle)).setText("关于信息");
		// The package name is stored on the static AppInfo field before the version lookup on the
		// next line.
		AppInfo.packageName = getPackageName();
		String version = AppInfo.getVerName(this);
		TextView tvVersion = (TextView) findViewById(R.id.tv_version);
		tvVersion.setText("软件版本：" + version);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DbHelper.closeDb();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled, with repeat count 0; repeats from a held key go to
		// the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			((MainTabActivity) getParent()).tabHost.setCurrentTabByTag("set_tab");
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
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	/**
	 * 返回上一个Activity
	 * 
	 */
	public void toBack(View v) {
		// Assumes the host is a MainTabActivity; the cast and the tab switch fail if this screen
		// runs on its own.
		MainTabActivity mainTab = (MainTabActivity) getParent();

		mainTab.tabHost.setCurrentTabByTag("set_tab");
	}
}
