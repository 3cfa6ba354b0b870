/*
 * Shows the outcome of a real-name verification and records it as the auth status in the login
 * model stored in shared preferences. showStatus runs on every resume. It takes the rcode extra
 * sent by the submit flow. When there is none, it starts a background identity check and uses the
 * result held in identityResult on the next call. It then picks a status from 0 to 3 and saves the
 * model. According to autoLoginFlag it either stays on this screen, logs in automatically, reopens
 * the verification form or opens the main tabs.
 */
package com.fendario.ssmn.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.apply.AutoLoginHelper;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.util.IdentityChecker;
import com.caltario.file.SharedPreferencesUtil;

import java.util.Map;

/**
 * 实名认证状态页面
 */
public class AuthValidateStatusActivity extends Activity { 
	private TextView textViewTitle; 
	private TextView textauthstatus; 
	private Button btnBack; 
	/**
	 * Reloaded from preferences at the start of every showStatus call, then saved back and
	 * reloaded once more after the status is set.
	 */
	private LoginModel loginModel = null; 
	/*后台线程查询到的实名制状态，显示后清空*/
	Map<String,Object> identityResult = null;
	/*status 为2时的状态信息*/
	private final String STATUS_INFO="资料已提交！\n我们会在24小时之内完成实名认证审核，请耐心等待，" +
			 "了解审核进度请拨打 4000000000 咨询。";
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.auth_status);
		
		textViewTitle = (TextView)findViewById(R.id.textViewTitle);
		textauthstatus = (TextView)findViewById(R.id.txtAuthStatus);
		btnBack=(Button)findViewById(R.id.btn_back);
		textViewTitle.setText("实名认证");
	}

	@Override
	protected void onDestroy() {
		Log.i("onDestroy", "onDestroy");
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i("onPause", "onPause");
		com.baidu.mobstat.StatService.onPause(this);
	}
 
	@Override
	protected void onResume() { 
		super.onResume();
		
		com.baidu.mobstat.StatService.onResume(this);
		showStatus();
	}

	/**
	 * Sources are checked in order: an rcode extra, then no pending identityResult (which starts
	 * the check and returns without saving), then the pending result. Example: rcode "2044" shows
	 * the des extra and sets status 3. Any other non-null code except "0000" sets status 0, and
	 * that includes the empty code sent when the upload threw.
	 */
	final void showStatus() {
		String rcode= this.getIntent().getStringExtra("rcode");
		String needLogin= this.getIntent().getStringExtra("needLogin");
		try {
			loginModel = (LoginModel) SharedPreferencesUtil.LoadData(this, "loginModel");
		} catch (Exception e) {
			e.printStackTrace();
		}
		/*后续操作标示*/
		int autoLoginFlag=0;
		/*判断是实名认证的状态*/
		if("0000".equals(rcode)){
			/*实名认证资料已提交*/
			textauthstatus.setText(STATUS_INFO);
			loginModel.setAuthStatus(2);
			btnBack.setVisibility(View.INVISIBLE);
		}
		else if(rcode!=null){
			String des= this.getIntent().getStringExtra("des");
			textauthstatus.setText(des);
			if("2044".equals(rcode)){
				loginModel.setAuthStatus(3);
			}else{
				/*未实名认证*/
				loginModel.setAuthStatus(0);
				
			}
		}else if(identityResult==null){
			// The check is a network call, so it runs on a worker thread; the result comes back
			// through IdentityStatusHandler, which calls this method again.
			new IdentityChecker(this,loginModel.getLoginName()).checkIdentityThread(new Handler(new IdentityStatusHandler(this)));
			return;
		}else{
			Map<String,Object> result=identityResult;
			// Cleared before use, so a later resume with no rcode extra runs a fresh check instead
			// of reusing this result.
			identityResult=null;
			String resultCode=(String) result.get("resultCode");
			String resultValue=(String) result.get("resultValue");
			// A resultCode other than 2040, 2041, 2042, 2043 or 2045 leaves the status as loaded
			// and the flag at 0.
			if("2042".equals(resultCode)){
				textauthstatus.setText(resultValue);
				loginModel.setAuthStatus(3);
			}else if("2041".equals(resultCode)||"2043".equals(resultCode)){
				// Codes 2041 and 2043 are the only ones that lead to a login or to the main tabs.
				loginModel.setAuthStatus(1);
				/*needLogin 为 Y 时进入首页，否则自动登录*/
				if("Y".equals(needLogin)){
					autoLoginFlag=3;
				}else{
					autoLoginFlag=1;
				}
			}else if("2040".equals(resultCode)){
				/*未实名认证*/
				loginModel.setAuthStatus(0);
				autoLoginFlag=2;
			}else if("2045".equals(resultCode)){
					/*资料已提交，正在审核*/
					textauthstatus.setText(STATUS_INFO);
					loginModel.setAuthStatus(2);
					btnBack.setVisibility(View.INVISIBLE);
			}
		}
		try 
		{
			/*更新实名认证状态*/
			SharedPreferencesUtil.DeleteData(this, "loginModel");
			boolean mm=SharedPreferencesUtil.SaveData(this, "loginModel", loginModel);
			System.out.println("☆保存结果"+mm);
			loginModel = (LoginModel) SharedPreferencesUtil.LoadData(this, "loginModel");
			System.out.println("☆审核状态："+loginModel.getAuthStatus());
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		/*自动登录或跳转*/
		switch(autoLoginFlag){
		// Flag 0 keeps this screen open showing whatever text was set above.
		case 0:
			break;
		case 1:
			/*自动登录*/
			AutoLoginHelper alh=new AutoLoginHelper(this,null,loginModel.getLoginName());
			alh.autoLogin(loginModel);
			break;
		// Flag 2 comes only from code 2040. Finishing here keeps Back from returning to this
		// screen.
		case 2:
			/*进入实名认证页面*/
			Intent intent=new Intent(this, RealNameAuthActivity.class);
			startActivity(intent);
			this.finish();
			break;
		case 3:
			/*进入APP首页*/
			Intent intentMain=new Intent(getApplicationContext(), MainTabActivity.class);
			startActivity(intentMain);
			this.finish();
			break;
		}
	}
	/**
	 * Reopens the verification form and finishes this screen; its back button is invisible while
	 * the status is 2.
	 */
	public void toBack(View v)
	{
		Intent intent=new Intent(this, RealNameAuthActivity.class);
		startActivity(intent);
		this.finish();
	}
}
