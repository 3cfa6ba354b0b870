/*
 * Detail screen for the one-step trial path: it shows the number and tips received as intent
 * extras and labels the package as the free trial. Pressing start checks the network, then hands
 * the msisdn and a cancellable progress dialog to AutoLoginHelper.autoQuickLogin. The back button
 * is hidden and the back key is intercepted, so this screen offers no way back.
 */
package com.fendario.ssmn.testApply;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.R;
import com.fendario.ssmn.apply.AutoLoginHelper;
import com.fendario.ssmn.util.NetUtil;

/**
 * 免费体验---一键加载（免费体验详情）
 */

public class TestQuickDetailActivity extends Activity {

	private String tips;//提示信息
	private String ssmnNum;//SSMN号码
	
	/**
	 * Kept outside onCreate because startQuickUse reads it when the start button is pressed.
	 */
	String msisdn;
	
	private View.OnClickListener startUseListener = new QuickDetailClickListener(this);
	
	/**
	 * 开始使用：检查网络后自动快速登录
	 */
	static void startQuickUse(TestQuickDetailActivity activity){
		if(!NetUtil.checkNetOn(activity)){
			Toast.makeText(activity, "网络连接失败，请设置网络！", Toast.LENGTH_LONG).show();
		}else{
			ProgressDialog netProgressDialog = ProgressDialog.show(activity, null, "处理中...", true);
			netProgressDialog.setCancelable(true);
			// The progress dialog is handed to the helper along with the msisdn, so the helper
			// decides when it closes.
			new AutoLoginHelper(activity, netProgressDialog, activity.msisdn).autoQuickLogin();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.test_quick_detail);
		StatService.setSessionTimeOut(600);
		
		//名字改为“免费体验”
		TextView title=(TextView)findViewById(R.id.textViewTitle);
		title.setText("免费体验");
		
		//免费体验开始使用
		((Button)findViewById(R.id.startuse)).setOnClickListener(startUseListener);
		//隐藏返回按钮
		((Button) findViewById(R.id.btn_back)).setVisibility(android.view.View.GONE);
		
		TextView textView1=(TextView)findViewById(R.id.ssmnnum);
		TextView textView2=(TextView)findViewById(R.id.packageinfo);
		TextView textView3=(TextView)findViewById(R.id.notice);

		Intent intent=getIntent();
		msisdn=intent.getStringExtra("msisdn");
		ssmnNum=intent.getStringExtra("ssmn");
		tips=intent.getStringExtra("tips");
		
		textView1.setText(ssmnNum);
		textView2.setText("免费体验");
		textView3.setText(tips);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the first back press this returns false without calling super.onKeyDown, so the
		// default back handling is skipped; other keys and repeated back events go to super.
		return keyCode == KeyEvent.KEYCODE_BACK  && event.getRepeatCount() == 0 ? false : super.onKeyDown(keyCode, event);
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
