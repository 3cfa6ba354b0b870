/*
 * Collects a problem type and free-text feedback and sends them, together with the user's login
 * name and password, on a SendFeedbackThread. Results come back on the UI thread through
 * FeedbackResultHandler. onClick checks the type, emptiness and length before showing a cancelable
 * progress dialog. After a failure, showSendFailDialog offers to send again. Back navigation
 * switches the parent tab host to set_tab.
 */
package com.fendario.ssmn.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.util.DbHelper;

/**
 * Function: 意见投诉反馈
 * 
 */
public class FeedbackActivity extends Activity implements View.OnClickListener {
	/**
	 * Order matches the choice dialog. feedbackType 0 means none chosen, so FeedbackTypeSelectListener
	 * presumably stores a 1-based index.
	 */
	String[] problemTypes = {"页面显示","拨打电话","收发短信","设置页面","投诉建议","其他功能"};
	TextView typeView;
	EditText inputText;
	/**
	 * Set by FeedbackTypeSelectListener; submit is refused while it is still 0.
	 */
	int feedbackType;
	ProgressDialog progressDialog;
	LoginModel loginModel;
	
	/**
	 * Receives SendFeedbackThread results on the UI thread.
	 */
	Handler handler = new FeedbackResultHandler(this);

	/**
	 * 返回上页面
	 */
	final void goToSettingTab() {
		// Requires the activity to run inside MainTabActivity's tab host, since the parent is
		// dereferenced directly.
		MainTabActivity parent = (MainTabActivity)getParent();
		parent.tabHost.setCurrentTabByTag("set_tab");
	}
	
	/**
	 * 发送失败时提示是否重新发送
	 */
	static void showSendFailDialog(FeedbackActivity activity) {
		// The neutral button sends again through FeedbackSubmitListener; cancel goes to
		// DialogCancelListener.
		new AlertDialog.Builder(activity)
		.setTitle("警告")
		.setMessage("发送失败,是否重新发送")
		.setNeutralButton("重新发送", new FeedbackSubmitListener(activity))
		.setNegativeButton("取消", new DialogCancelListener(activity))
		.show();
	}

	
	/**
	 * 处理页面按钮点击
	 */
	@Override
	public void onClick(View v) {
		// 1、获取输入内容
		String content = inputText.getText().toString().trim().replaceAll("\n", " ").replace("\"", "'");
		
		Toast toast;
		
		// content is built on every click: it is trimmed, newlines become spaces and double quotes
		// become single quotes, so "a\nb" becomes "a b".
		switch (v.getId()) {
		case R.id.btn_back: {
			// Non-empty text asks for confirmation before leaving; empty text leaves at once.
			if(content.length() >0){
				new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("您的问题反馈尚未发送，确定返回？")
				.setPositiveButton(
						"确定",new FeedbackRetryListener(this))
				.setNegativeButton("取消", new FeedbackNoopListener(this)).create()
				.show();
			}else{
				goToSettingTab();
			}
			break;
		}
		case R.id.btn_clear: {
			inputText.setText("");
			break;
		}
		case R.id.spinner:{
			new AlertDialog.Builder(this)
			.setTitle("请选择问题类型")
			.setItems(problemTypes, new FeedbackTypeSelectListener(this))
			.show();
			
			break;
		}
		
		
		/**
		 * 发送反馈信息
		 * 
		 */
		case R.id.btn_submit: {
			// Checks run in order (type, then empty text, then length), and the first one that
			// fails shows a centred toast and stops the submit.
			if(feedbackType == 0){
				toast = Toast.makeText(getApplicationContext(), "请选择问题类型", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				break;
			}
			if ("".equals(content)) {
				toast = Toast.makeText(getApplicationContext(), "请不要发送空消息",Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				break;
			}
			// The limit counts chars of the cleaned text, so 251 chars are rejected and 250 pass.
			if (content.length() > 250) {
				// 超过250个字符后提示
				toast = Toast.makeText(getApplicationContext(), "问题内容过长，不能超过250个汉字", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				break;
			}
			// 需要等待框
			progressDialog = ProgressDialog.show(FeedbackActivity.this, null, "发送中...", true);
			progressDialog.setCancelable(true);
			// loginModel comes from the intent in onCreate and must be non-null when submitting.
			SendFeedbackThread task = new SendFeedbackThread(feedbackType,content,this,handler,loginModel.getLoginName(),loginModel.getPassWord());
			// 子线程运行
			task.start();
			break;
		}
		default:{
			Log.i("ReportActivity", "不应该到这里");
		}
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		
		//设置页面的超时时间
		StatService.setSessionTimeOut(600);
		
		loginModel =  (LoginModel) getIntent().getSerializableExtra("loginModel");
		
		((TextView)findViewById(R.id.textViewTitle) ).setText("意见反馈");
		// 获取输入错误布局内容
		inputText = ((EditText) findViewById(R.id.errorinfo));
		// 获取提交、返回和清空按钮
		Button submitBtn = ((Button) findViewById(R.id.btn_submit));
		Button backBtn = (Button) findViewById(R.id.btn_back);
		Button clearBtn = ((Button) findViewById(R.id.btn_clear));
		
		typeView = ((TextView) findViewById(R.id.spinner));
		
		// 设置提交侦听
		submitBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		clearBtn.setOnClickListener(this);
		typeView.setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// 关闭数据库
		DbHelper.closeDb();
	}
	
	// 当用下了返回键，进入设置页
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// The hardware back key goes straight to set_tab, without the unsent-text prompt that
			// the on-screen back button shows.
			goToSettingTab();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		StatService.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		StatService.onResume(this);
	}

}
