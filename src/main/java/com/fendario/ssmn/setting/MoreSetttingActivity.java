/*
 * Drives the settings screen for the secondary number. onResume reloads the saved LoginModel and
 * shapes the view from its status, restriction type, prompt settings and remind flag. The click
 * handlers then start the matching server request. Most requests follow one order: check the
 * network, set a pending flag, show a cancelable spinner with its own dismiss listener, then start
 * a background Thread with a task given this activity and a callback holding the dialog. Every
 * handler reads loginModel, so onResume must have loaded it first, and callLimitType and
 * subnumberPromptState are string flags kept in step with the call-limit checkbox and the
 * prompt-option list.
 */
package com.fendario.ssmn.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendario.ssmn.R;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.util.NetUtil;
import com.caltario.file.SharedPreferencesUtil;

public class MoreSetttingActivity extends Activity implements
		android.view.View.OnClickListener {
	private TextView promptOneText;
	private TextView promptTwoText;
	private TextView promptThreeText;
	private CheckBox callLimitBox;
	private RelativeLayout restrictListLayout;
	private TextView restrictListText;
	private RelativeLayout calllLimitLayout;
	private RelativeLayout promptOneLayout;
	private RelativeLayout promptTwoLayout;
	private RelativeLayout promptThreeLayout;
	private RelativeLayout logoutLayout;
	private RelativeLayout remindLayout;
	private ImageView arrowImage;
	private Button backButton;
	/**
	 * Tone picked by the last onPromtOne, onPromtTwo or onPromtThree call (1, 2 or 3);
	 * changePromptTone compares it with loginModel.getPromptType().
	 */
	int promptType;
	RelativeLayout promptLayout;
	CheckBox subnumberOffBox;
	CheckBox remindBox;
	/**
	 * Reloaded from shared preferences on every onResume; if loading throws, it keeps its earlier
	 * value, which is null on the first resume.
	 */
	LoginModel loginModel;
	/**
	 * Only "0" and "1" are stored here, by disableCallLimit and enableCallLimit; onClick reads it
	 * to choose which restriction type to request.
	 */
	private String callLimitType="0";//呼入限制，0:不限制，1:限制
	String subnumberPromptState="0";// 关机提示音三个选项的显示状态，0:未显示，1:显示
	/**
	 * The four pending flags start true and are set true again just before their request starts;
	 * nothing in this class sets them false.
	 */
	boolean subnumberOffPending = true;//是否在执行关机切换
	boolean subnumberOnPending = true;
	boolean promptTonePending = true;
	boolean remindPending = true;

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cb_subnumber_off:
			// Experience users (type -1) get a toast and no dialog; otherwise the chosen dialog's
			// listeners receive this activity.
			if(loginModel.getUserType()==-1){
			    Toast.makeText(this, "抱歉，体验用户不能使用此功能！", Toast.LENGTH_SHORT).show();
			    return;
			}
			// Any status other than "1" falls to the turn-on dialog, so an unknown status is
			// handled like off.
			if (loginModel.getStatus().equals("1")) {//当前副号码是开机状态，提示关机
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示");
				builder.setMessage("当前副号码是开机状态，是否确认要关机?")
						.setCancelable(true)
						.setPositiveButton("确定",
								new ConfirmSubnumberOffListener(this))
						.setNegativeButton("取消",new CancelSubnumberOffListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("当前副号码是关机状态，是否确认要开机?")
						.setCancelable(true)
						.setPositiveButton("确定",
								new ConfirmSubnumberOnListener(this))
						.setNegativeButton("取消",new CancelSubnumberOnListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			}
			break;
		case R.id.cb_remind:
			// Created before the try so the catch block can dismiss it; when the network check
			// fails the dialog is never shown and no thread starts.
			ProgressDialog progressDialog=new ProgressDialog(this);
			try {
				// 检测网络状态
				boolean check_net = NetUtil.checkNetOn(this);
				if (!check_net) {
					Toast.makeText(this, "网络连接失败，请设置网络！",
							Toast.LENGTH_LONG).show();
					return;
				}
				remindPending = true;
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("正在设置...");
				progressDialog.setCancelable(true);
				progressDialog.setOnDismissListener(new RemindDismissListener(this));
				progressDialog.show();

				// The callback is given the dialog, and the task gets this activity and the
				// callback and runs on its own thread rather than the UI thread.
				RemindCallback callBack=new RemindCallback(this, progressDialog);

				Thread remindThread=new Thread(new RemindTask(this,callBack));
				remindThread.start();
			} catch (Exception e) {
				progressDialog.dismiss();
				Toast.makeText(this, "设置漏话提醒失败，请稍后重试", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
				return;
			}
			break;
		case R.id.cb_call_limit:
			// Unlike the power switch, an experience user gets no toast here, although the
			// checkbox has already toggled its own checked state before onClick runs.
			if(loginModel.getUserType()==-1){
			    return;
			}
			
			// 限制呼入
			if (callLimitType.equals("0")) {
				setCallLimitType("B");
			} else {
				setCallLimitType("C");
				disableCallLimit();
			}
			break;

		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more_setting);
		
		//百度统计
		com.baidu.mobstat.StatService.setSessionTimeOut(60*10);
		
		((TextView) findViewById(R.id.textViewTitle)).setText("更多设置");
		backButton=(Button) findViewById(R.id.btn_back);
		subnumberOffBox = (CheckBox) findViewById(R.id.cb_subnumber_off);
		arrowImage = (ImageView) findViewById(R.id.tv_subnumber_promt);
		promptLayout = (RelativeLayout) findViewById(R.id.layout_subnumber_promt);
		promptOneLayout = (RelativeLayout) findViewById(R.id.promt_one);
		promptTwoLayout = (RelativeLayout) findViewById(R.id.promt_two);
		promptThreeLayout = (RelativeLayout) findViewById(R.id.promt_three);
		promptOneText = (TextView) findViewById(R.id.tv_promt_one);
		promptTwoText = (TextView) findViewById(R.id.tv_promt_two);
		promptThreeText = (TextView) findViewById(R.id.tv_promt_three);
		calllLimitLayout = (RelativeLayout) findViewById(R.id.calllimitLayout);
		callLimitBox = (CheckBox) findViewById(R.id.cb_call_limit);
		restrictListLayout = (RelativeLayout) findViewById(R.id.layout_restrict_list);
		restrictListText = (TextView) findViewById(R.id.tv_restrict_list);
		logoutLayout = (RelativeLayout) findViewById(R.id.logout);
		remindLayout = (RelativeLayout) findViewById(R.id.remind_layout);
		remindBox=(CheckBox) findViewById(R.id.cb_remind);
		
		// Only these three checkboxes are routed to onClick; the other public View-taking handlers
		// below get no listener in this class.
		subnumberOffBox.setOnClickListener(this);
		callLimitBox.setOnClickListener(this);
		remindBox.setOnClickListener(this);
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event finishes the activity; auto-repeat events, with a repeat
		// count above 0, go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// 点击返回按钮时,调用返回方法
			toBack(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onLogout(View view) {
		Intent intent = new Intent(this, LogoutActivity.class);
		// Passes the current loginModel along and then finishes, so this screen does not stay on
		// the back stack.
		intent.putExtra("loginModel", loginModel);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		//百度统计
		com.baidu.mobstat.StatService.onPause(this);
	}
	public void onPromtOne(View view) {
		promptType = 1;
		changePromptTone();
	}
	public void onPromtThree(View view) {	
		promptType = 3;
		changePromptTone();
	}
	public void onPromtTwo(View view) {
		promptType = 2;
		changePromptTone();
	}
	public void onRestrictList(View view) {
		// Restriction types "B" and "W" open the list screen; any other value shows a toast and
		// resets the call-limit view through disableCallLimit.
		if (loginModel.getRestrictionType().equals("B") || loginModel.getRestrictionType().equals("W")) {
			Intent intent = new Intent(this, RestrictionActivity.class);
			intent.putExtra("loginModel", loginModel);
			startActivity(intent);
		}else{
			Toast.makeText(getApplicationContext(), "呼入限制功能已关闭！", Toast.LENGTH_LONG).show();
			disableCallLimit();
		}
	}
	@Override
	protected void onResume() {
		try {
			// Loaded before super.onResume so the view reflects the saved state; on failure the
			// error is only logged, and a null loginModel skips the whole view update.
			loginModel = (LoginModel) SharedPreferencesUtil.LoadData(
					getApplicationContext(), "loginModel");
		} catch (Exception e) {
			Log.e("MoreSettingActivity", "load data error", e);
		}
		if (loginModel != null) {
			if (loginModel.getStatus().equals("0")) {//副号码是关机状态
				applySubnumberOffState();
			} else {//副号码是开机状态
				applySubnumberOnState();	
			}
			// User type 2 hides the logout row; nothing here makes it visible again for other
			// types.
			if(loginModel.getUserType()==2){
				logoutLayout.setVisibility(View.GONE);
			}
			String remind_flag=loginModel.getRemind_flag();
			// Remind flag "-1" hides the remind row, "1" and "0" set the checkbox, and any other
			// value leaves the checkbox as it was.
			if("-1".equals(remind_flag)){
				remindLayout.setVisibility(View.GONE);
			}else if("1".equals(remind_flag)){
				remindBox.setChecked(true);
			}else if("0".equals(remind_flag)){
				remindBox.setChecked(false);
			}
		}
		super.onResume();
		
		//百度统计
		com.baidu.mobstat.StatService.onResume(this);
	}

	public void onSubnumberPromt(View view) {
		// Toggles between "0" (options hidden, plain arrow) and "1" (options shown, down arrow),
		// re-ticking the saved tone each time the list opens.
		if (subnumberPromptState.equals("0")) {
			arrowImage.setImageResource(R.drawable.ic_arrow_down);
			promptOneLayout.setVisibility(View.VISIBLE);
			promptTwoLayout.setVisibility(View.VISIBLE);
			promptThreeLayout.setVisibility(View.VISIBLE);
			// 在当前选中的提示音上显示选中图标
			if (loginModel.getPromptType() == 2) {
				promptTwoText.setBackgroundResource(R.drawable.icn_tick);
				promptOneText.setBackgroundResource(0);
				promptThreeText.setBackgroundResource(0);
			} else if(loginModel.getPromptType() == 3) {
				promptThreeText.setBackgroundResource(R.drawable.icn_tick);
				promptOneText.setBackgroundResource(0);
				promptTwoText.setBackgroundResource(0);
			}else{
				promptOneText.setBackgroundResource(R.drawable.icn_tick);
				promptTwoText.setBackgroundResource(0);
				promptThreeText.setBackgroundResource(0);
			}
			subnumberPromptState = "1";
		} else {
			arrowImage.setImageResource(R.drawable.ic_arrow);
			promptOneLayout.setVisibility(View.GONE);
			promptTwoLayout.setVisibility(View.GONE);
			promptThreeLayout.setVisibility(View.GONE);
			subnumberPromptState = "0";
		}
	}
	public void toBack(View view) {
		this.finish();
	}
	
	/**
	 * 设置副号码关机
	 */
	void turnSubnumberOff() {
		// Same pattern as the remind branch of onClick, except that a failed network check only
		// shows a toast and falls through instead of returning.
		ProgressDialog progressDialog=new ProgressDialog(this);
		try {
			// 检测网络状态
			if (!NetUtil.checkNetOn(this)) {
				Toast.makeText(this, "网络连接失败，请设置网络！",
						Toast.LENGTH_LONG).show();
			} else {
				subnumberOffPending = true;
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("正在设置副号码关机...");
				progressDialog.setCancelable(true);
				progressDialog.setOnDismissListener(new SubnumberOffDismissListener(this));
				progressDialog.show();
				SubnumberOffCallback callBack = new SubnumberOffCallback(this, progressDialog);
				new Thread(new SubnumberOffTask(this, callBack)).start();
			}
		} catch (Exception e) {
			progressDialog.dismiss();
			Toast.makeText(this, "设置副号码关机失败，请稍后重试", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	/**
	 * 设置副号码开机
	 */
	void turnSubnumberOn() {
		// Mirror of turnSubnumberOff with its own pending flag, dismiss listener, callback and
		// task.
		ProgressDialog progressDialog=new ProgressDialog(this);
		try {
			// 检测网络状态
			if (!NetUtil.checkNetOn(this)) {
				Toast.makeText(this, "网络连接失败，请设置网络！",
						Toast.LENGTH_LONG).show();
			} else {
				subnumberOnPending = true;
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("正在设置副号码开机...");
				progressDialog.setCancelable(true);
				progressDialog.setOnDismissListener(new SubnumberOnDismissListener(this));
				progressDialog.show();
				SubnumberOnCallback callBack = new SubnumberOnCallback(this, progressDialog);
				new Thread(new SubnumberOnTask(this, callBack)).start();
			}
		} catch (Exception e) {
			progressDialog.dismiss();
			Toast.makeText(this, "设置副号码开机失败，请稍后重试", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	/**
	 * 设置关机提示音
	 */
	private void changePromptTone(){
		// 如果当前不是体验用户并且提示音有改变
		if (loginModel.getUserType() != -1&&promptType!=loginModel.getPromptType()) {
			// Set before the network check, so it is true even when no request starts.
			promptTonePending = true;
			ProgressDialog progressDialog=new ProgressDialog(this);
			try {
				// 检测网络状态
				boolean check_net = NetUtil.checkNetOn(this);
				if (!check_net) {
					Toast.makeText(this, "网络连接失败，请设置网络！",
							Toast.LENGTH_LONG).show();
					return;
				}
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("正在设置副号码关机提示音...");
				progressDialog.setCancelable(true);
				progressDialog.setOnDismissListener(new PromptToneDismissListener(this));
				progressDialog.show();

				PromptToneCallback callBack = new PromptToneCallback(this, progressDialog);

				Thread promptThread = new Thread(new PromptToneTask(this, callBack));
				promptThread.start();
			} catch (Exception e) {
				progressDialog.dismiss();
				Toast.makeText(this, "设置副号码关机提示音失败，请稍后重试", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	}
	private void setCallLimitType(String type){
		// Unlike the other requests, this one runs with no network check and no progress dialog,
		// and its callback is given only this activity.
		CallLimitCallback callBack = new CallLimitCallback(this);
		Thread call_limit = new Thread(new CallLimitTask(this,type,callBack));
		call_limit.start();
	}

	/**
	 * 副号码关机状态下应用界面设置
	 */
	final void applySubnumberOffState() {
		// Off state: checkbox ticked, prompt-tone row shown unless the prompt switch is "0", and
		// the call-limit section hidden and reset.
		subnumberOffBox.setChecked(true);
		if("0".equals(loginModel.getPromptSwitch())){//0表示关机提示音关闭
			promptLayout.setVisibility(View.GONE);
		}else{
			promptLayout.setVisibility(View.VISIBLE);
		}
		calllLimitLayout.setVisibility(View.GONE);
		disableCallLimit();
	}
	/**
	 * 副号码开机状态应用界面设置
	 */
	final void applySubnumberOnState() {
		subnumberOffBox.setChecked(false);
		calllLimitLayout.setVisibility(View.VISIBLE);
		
		// 如果开着呼入限制则显示，否则隐藏呼入限制列表
		if(loginModel.getRestrictionType().equals("B")||loginModel.getRestrictionType().equals("W")){
			enableCallLimit();
		}else{//呼入限制为关闭状态
			disableCallLimit(); 
		}
		// Collapsing the options and resetting subnumberPromptState to "0" means the next
		// onSubnumberPromt opens the list with a fresh tick.
		promptLayout.setVisibility(View.GONE);//开机状态下不显示关机提示音设置
		arrowImage.setImageResource(R.drawable.ic_arrow);
		promptOneLayout.setVisibility(View.GONE);
		promptTwoLayout.setVisibility(View.GONE);
		promptThreeLayout.setVisibility(View.GONE);
		subnumberPromptState = "0";
	}

	/**
	 * 呼入限制关闭时的界面设置
	 */
	final void disableCallLimit() {
		callLimitBox.setChecked(false);
		restrictListLayout.setVisibility(View.GONE);
		// Resetting to "0" makes the next checkbox click request type "B".
		callLimitType = "0";
	}
	final void enableCallLimit() {
		callLimitBox.setChecked(true);
		restrictListLayout.setVisibility(View.VISIBLE);
		
		// Types other than "B" or "W" would leave the list text unchanged; the only caller here
		// invokes this for those two types alone.
		if (loginModel.getRestrictionType().equals("B")) {
			restrictListText.setText("限制呼入黑名单");
		}else if (loginModel.getRestrictionType().equals("W")) {
			restrictListText.setText("允许呼入白名单");
		}
		callLimitType = "1";
	}
}
