/*
 * Shows the chosen trial number, package name and free-use tips, all taken from the ApplyInfo
 * passed in as "parameter". Starting use runs OrderSsmnTask on a worker thread, with
 * StartUseResultHandler owning the progress dialog. markChosenNumUsed is the way back when the
 * chosen number cannot be used: it flags that number as used and returns to TestSubSelectActivity.
 * Back and the back key also return there with the same parameter.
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
import com.fendario.ssmn.apply.SubNumItem;
import com.fendario.ssmn.util.NetUtil;

/**
 * 免费体验---免费体验详情
 */

public class TestDetailActivity extends Activity {

	/**
	 * Received whole from the selection screen and passed back to it unchanged except for used
	 * flags, so the selection state survives the round trip.
	 */
	ApplyInfo parameter;
	
	private View.OnClickListener startUseListener = new StartUseClickListener(this);
	
	/**
	 * 开始使用：检查网络后在后台提交
	 */
	static void startUse(TestDetailActivity activity){
		// Without a network, only a toast is shown and no task starts.
		if(!NetUtil.checkNetOn(activity)){
			Toast.makeText(activity, "网络连接失败，请设置网络！", Toast.LENGTH_LONG).show();
		}else{
			ProgressDialog netProgressDialog = ProgressDialog.show(activity, null, "处理中...", true);
			// Cancelling only hides the dialog; OrderSsmnTask keeps running.
			netProgressDialog.setCancelable(true);
			StartUseResultHandler handler = new StartUseResultHandler(activity, netProgressDialog);
			new Thread(new OrderSsmnTask(activity, handler)).start();
		}
	}
	
	/**
	 * 将已选号码标记为已占用，并返回副号码选择页面
	 */
	static void markChosenNumUsed(TestDetailActivity activity){
		// Compares each item with the chosen number, so duplicate entries of that number are all
		// flagged. The list must be non-null, which holds when this screen is reached through the
		// selection screen's next button.
		for(SubNumItem item : activity.parameter.getSubList()){
			if(item.getSubNum().equals(activity.parameter.getChooseNum())){
				item.setUsed(true);
			}
		}
		Intent intent=new Intent(activity, TestSubSelectActivity.class);
		intent.putExtra("parameter", activity.parameter);
		activity.startActivity(intent);
		activity.finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.test_detail);
		StatService.setSessionTimeOut(600);
		
		Intent intent=getIntent();
		parameter=(ApplyInfo)intent.getSerializableExtra("parameter");
		
		//名字改为“免费体验”
		TextView title=(TextView)findViewById(R.id.textViewTitle);
		title.setText("免费体验");
	
		//免费体验开始使用
		((Button)findViewById(R.id.startuse)).setOnClickListener(startUseListener);
				
		TextView textView1=(TextView)findViewById(R.id.ssmnnum);
		TextView textView2=(TextView)findViewById(R.id.packageinfo);
		TextView textView3=(TextView)findViewById(R.id.notice);
		
		textView1.setText(parameter.getChooseNum());
		// Assumes a trial package was chosen; the verify screen only moves forward when one
		// exists.
		textView2.setText(parameter.getChoosePackages().getName());
		textView3.setText(parameter.getFreeLimit());
	}

	//返回
	public void toBack(View view){
		goBack();
	}
	
	//返回键返回相同
	public void goBack(){
		Intent intent=new Intent(TestDetailActivity.this, TestSubSelectActivity.class);
		intent.putExtra("parameter", parameter);
        startActivity(intent);
        finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		if (keyCode == KeyEvent.KEYCODE_BACK  && event.getRepeatCount() == 0) {
			goBack();			
			return true;
		}
		return super.onKeyDown(keyCode, event);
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
