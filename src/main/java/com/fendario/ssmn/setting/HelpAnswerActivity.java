/*
 * Shows the text of one help answer inside a tab of the host MainTabActivity. The answer comes
 * from the "answer" extra of the current intent and is applied in onResume, so it is set again
 * each time the screen returns to the foreground. The back key switches the host to the "help_tab"
 * tab instead of finishing.
 */
package com.fendario.ssmn.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.util.DbHelper;

public class HelpAnswerActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉窗口标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 跳转到help布局文件中
		setContentView(R.layout.help_answer);
        
		StatService.setSessionTimeOut(600);

		// 给标题布局中的控件赋值
		TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewTitle.setText("帮助内容");
		
		Button btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new HelpAnswerBackListener(HelpAnswerActivity.this));
		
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
			// Returns to the question list tab; returning true stops the default back handling
			// from finishing this activity.
			parent.tabHost.setCurrentTabByTag("help_tab");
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
		
		// Read on every resume; when the extra is absent the text view keeps whatever it showed
		// before, such as the layout's default.
		Intent intent = getIntent();
		String answer = intent.getStringExtra("answer");
		
		if (answer != null) {
			TextView tv_answer = (TextView) findViewById(R.id.tv_answer);
			tv_answer.setText(answer);
		}
	}
}
