/*
 * Drives the verify-code step of the free-trial flow: it requests an SMS code, applies the
 * server's reply, and then checks the code the user typed. Each network call runs on a worker
 * thread started from onClick. The results come back as maps holding resultCode and resultValue to
 * the static handleRequestResult and handleCheckResult. Both handlers write into the shared
 * testParameter. The static cooldownRemaining gates repeat requests, and codeVerified must be set
 * by a successful request before a code can be submitted. A successful check builds the number
 * list and trial package, then hands testParameter to TestSubSelectActivity.
 */
package com.fendario.ssmn.testApply;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.R;
import com.fendario.ssmn.apply.ApplyUtil;
import com.fendario.ssmn.apply.SubNumItem;
import com.fendario.ssmn.a.ProfileBody;
import com.fendario.ssmn.a.ProfileResponse;
import com.fendario.ssmn.a.SmsConfig;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.a.ProductInfo;
import com.fendario.ssmn.a.SsmnPrice;
import com.fendario.ssmn.a.StateBody;
import com.fendario.ssmn.a.StateResponse;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.update.ActivityUpdater;
import com.fendario.ssmn.util.ApiUtil;
import com.fendario.ssmn.util.DbHelper;
import com.fendario.ssmn.util.NetUtil;
import com.fendario.ssmn.util.ServerApi;
import com.fendario.ssmn.util.TimerUtil;
import com.caltario.file.SharedPreferencesUtil;
import com.caltario.json.JsonUtil;
import com.caltario.text.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 免费体验--验证码输入（点击“下一步”进行验证）
 */
public class TestConfirmInputActivity extends Activity implements View.OnClickListener {

	private EditText codeInput = null;
	Button getCodeButton = null;
	
	/**
	 * Static, so every instance shares it and it outlives a single screen; a new code request is
	 * only allowed while it is zero or less, and onDestroy resets it to 0.
	 */
	static int cooldownRemaining;
	/**
	 * Timer that drives the resend countdown; it is created only when the server sends a positive
	 * waitlimit, so it can be null when onDestroy cancels it.
	 */
	Timer countdownTimer = null;
	
	/**
	 * Carries msisdn and confirm limit in from onCreate, gains server settings from
	 * handleRequestResult and the code, number list and package from handleCheckResult, then
	 * travels on as the "parameter" extra.
	 */
	ApplyInfo testParameter;
	/**
	 * Becomes true only after a code request succeeds and the subscriber/upgrade branches are
	 * skipped; the next button refuses to submit until then.
	 */
	boolean codeVerified;
	
	/**
	 * 验证验证码
	 * @return
	 * 		1、对象封装的返回参数（resultValue）
	 * 			1.1、成功：返回响应体（resultValue = ProfileBody）
	 * 			1.2、失败：不返回（resultValue = null）
	 * 		2、返回码（resultCode）
	 * 			2.1、0000	成功
	 * 			2.2、9999	异常
	 * 			2.3、其他	失败
	 */
	final Map<String,Object> checkVerifyCode(String verifyCode){
		Map<String,Object> resultMap = new HashMap<String,Object>();
		try{						
			Map<String,Object> parameterMap = new HashMap<String,Object>();
            parameterMap.put("msisdn", testParameter.getMsisdn());
            parameterMap.put("vercode", verifyCode);

            // Blocking network call, so this method must run off the UI thread, as SendCodeTask
            // does.
            String jsonResponse = ServerApi.sendRequest(this, ServerApi.getHeaderMap(this, "checkvercode"), parameterMap, "checkvercode");
            ProfileResponse response = (ProfileResponse) ServerApi.getResponse(jsonResponse, ProfileResponse.class);
            
            ResponseHeader responseHeader = response.getHeader();
            ServerApi.headerValidatorNull(this, responseHeader);
            String rcode = responseHeader.getRcode();
            // A null rcode is treated as success here, the same as "0000".
            if(rcode == null || rcode.equals("0000")){
            	ProfileBody profileBody = response.getBody();
            	// A body that fails validation throws into the catch below, so the result becomes
            	// 9999 rather than a success with a bad body.
            	SsmnClientApi.bodyValidator(profileBody);
            	
            	resultMap.put("resultValue", profileBody);
            	resultMap.put("resultCode", "0000");
            }else{
            	resultMap.put("resultCode", rcode);
            }
		}catch(Exception e){
			// Any failure, including a missing header or a parse error, is reported as "9999" with
			// no resultValue.
			resultMap.put("resultCode", "9999");
			ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR, e);
			Log.e("ConfirmInputActivity", "校验验证码异常", e);
		}
		return resultMap;
	}
	
	/**
	 * 处理请求验证码成功后的结果：需升级、已是用户或开始倒计时
	 */
	static void handleRequestResult(TestConfirmInputActivity activity, Map map){
		// Only reached for a "0000" result, so resultValue is expected to hold a StateBody.
		StateBody body = (StateBody) map.get("resultValue");
		// Checks run in priority order: a required upgrade wins, then an existing subscriber is
		// sent to the start page, and only otherwise is the code treated as sent.
		if(body.getNsversion() == 1){
			new ActivityUpdater(activity, new Handler()).UpdateTishi(body.getUpgradeurl());
		}else if(body.getIssubscriber() != null && body.getIssubscriber().intValue() == 1){
			Toast.makeText(activity, ApiUtil.getDiagnostic("3001"), Toast.LENGTH_SHORT).show();
			ApplyUtil.toStartPage(activity);
		}else{
			try{
				// registInfo arrives as a JSON string inside the body and is decoded into an
				// SmsConfig before its fields are copied.
				SmsConfig registInfo = JsonUtil.deserialize(body.getRegistInfo(), SmsConfig.class, null);
				activity.testParameter.setHomeurl(body.getHomeurl());
				activity.testParameter.setNoEnableNumMsg(registInfo.getNoEnableNumMsg());
				activity.testParameter.setFreeLimit(body.getTips());
				activity.testParameter.setPayTime(registInfo.getPayTime());
				// The server home URL is persisted so later requests can read it from shared
				// preferences.
				SharedPreferencesUtil.saveString(activity, "ServerUrl", body.getHomeurl());
				// Set before the countdown is scheduled, so a countdown failure still leaves the
				// user able to submit the code.
				activity.codeVerified = true;
				Toast.makeText(activity, "验证码已经通过短信下发到您的手机!", Toast.LENGTH_LONG).show();
				
				//验证码再次获取的等待秒数
				Integer waitlimit = body.getWaitlimit();
				if(waitlimit != null && waitlimit.intValue() > 0){
					try{
						activity.countdownTimer = new Timer();
						CountdownHandler listener = new CountdownHandler(activity);
						// Starts after 1 ms and ticks every 1000 ms; for example, a waitlimit of
						// 60 gives roughly a one-minute countdown handled by CountdownHandler.
						activity.countdownTimer.schedule(TimerUtil.timeListener(waitlimit.intValue(), listener), 1L, 1000L);
					}catch(Exception e){
						activity.countdownTimer = null;
						e.printStackTrace();
					}
				}else{
					Log.e("confirmInputActivity", "验证码限制秒数小于零");
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 处理验证码校验成功后的结果：整理副号码列表和体验套餐，进入副号码选择
	 */
	static void handleCheckResult(TestConfirmInputActivity activity, Map map, String verifyCode){
		ProfileBody body = (ProfileBody) map.get("resultValue");
		// Each element is cast to SsmnPrice, so the server list must contain only that type.
		List ssmnnum = body.getSsmnnum();
		List<SubNumItem> subList = null;
		// An empty or missing number list leaves subList null, and the selection screen then shows
		// the no-numbers message instead of a list.
		if(ssmnnum != null && ssmnnum.size() > 0){
			subList = new ArrayList<SubNumItem>();
			for(int i=0; i<ssmnnum.size(); i++){
				SubNumItem item = new SubNumItem();
				item.setSubNum(((SsmnPrice) ssmnnum.get(i)).getSsmn());
				item.setPrice(((SsmnPrice) ssmnnum.get(i)).getPrice());
				// Every offered number starts as free; numbers become used later, when the server
				// rejects them or the user backs out of the detail screen.
				item.setUsed(false);
				subList.add(i, item);
			}
		}
		activity.testParameter.setConfirm(verifyCode);
		activity.testParameter.setSubList(subList);
		
		//选择类型为2的体验套餐
		List packages = body.getPackages();
		if(packages != null && packages.size() > 0){
			for(int i=0; i<packages.size(); i++){
				ProductInfo servicePackage = (ProductInfo) packages.get(i);
				// Only the first package with type 2 is taken; any others are ignored.
				if(servicePackage.getType() == 2){
					activity.testParameter.setChoosePackages(servicePackage);
					break;
				}
			}
		}else{
			Log.e("TestConfirmInputActivity", "套餐信息为空");
		}
		
		// onCreate fills testParameter only with msisdn and the confirm limit, so a package
		// appears here only if the loop above set one. Without it the user stays on this screen.
		if(activity.testParameter.getChoosePackages() == null){
			Toast.makeText(activity, "未获取到体验套餐", Toast.LENGTH_LONG).show();
		}else{
			Intent intent = new Intent(activity, TestSubSelectActivity.class);
			intent.putExtra("parameter", activity.testParameter);
			activity.startActivity(intent);
			// finish() removes this screen, so going back from the selection screen rebuilds it
			// from the passed parameter.
			activity.finish();
		}
	}
	
	/**
	 * 返回申请页面
	 */
	private void returnToApply(){
		Intent intent=new Intent(TestConfirmInputActivity.this, TestApplyActivity.class);
		// Hands the number back so the apply screen can prefill it.
		intent.putExtra("msisdn", testParameter.getMsisdn());
        startActivity(intent);
        finish();
	}
	
	/**
	 * 请求验证码
	 * @return
	 * 		1、对象封装的返回参数（resultValue）
	 * 			1.1、成功：返回响应体（resultValue = StateBody）
	 * 			1.2、失败：返回错误描述（resultValue）
	 * 		2、返回码（resultCode）
	 * 			2.1、0000	成功
	 * 			2.2、9999	异常
	 * 			2.3、其他	失败
	 */
	final Map<String,Object> requestVerifyCode(){
		Map<String,Object> resultMap = new HashMap<String,Object>();
		
		try{							
			Map<String,Object> parameterMap = new HashMap<String,Object>();
            parameterMap.put("msisdn", testParameter.getMsisdn());

            String jsonResponse = ServerApi.sendRequest(this, ServerApi.getHeaderMap(this, "getvercode"), parameterMap, "getvercode");
            StateResponse response = (StateResponse) ServerApi.getResponse(jsonResponse, StateResponse.class);
            
            ResponseHeader responseHeader = response.getHeader();
            ServerApi.headerValidatorNull(this, responseHeader);
            String rcode = responseHeader.getRcode();
            // Unlike checkVerifyCode, a null rcode is not treated as success here; equals on it
            // throws, and the catch turns that into "9999".
            if(rcode.equals("0000")){
            	StateBody body = response.getBody();
            	SsmnClientApi.bodyValidator(body);
            	
            	resultMap.put("resultValue", body);
            	resultMap.put("resultCode", "0000");
            }else{
            	resultMap.put("resultCode", rcode);
            	// On a failure code, resultValue holds the server's diagnostic text instead of a
            	// body.
            	resultMap.put("resultValue", responseHeader.getDiagnostic());
            }
		}catch(Exception e){
			resultMap.put("resultCode", "9999");
			ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
		}
		
		return resultMap;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		//验证码获取
		case R.id.btn_getConfirm:
			// A press during the countdown does nothing at all: no toast and no request.
			if(cooldownRemaining<=0){
				if(!NetUtil.checkNetOn(TestConfirmInputActivity.this)){
					Toast.makeText(TestConfirmInputActivity.this, "网络连接失败，请设置网络！", Toast.LENGTH_SHORT).show();
					return;
				}
				
				ProgressDialog netProgressDialog = ProgressDialog
						.show(TestConfirmInputActivity.this, null, "正在获取验证码...", true);
				netProgressDialog.setCancelable(true);
				
				// The handler owns the progress dialog and receives the worker's result on the UI
				// thread.
				ConfirmResultHandler handler = new ConfirmResultHandler(TestConfirmInputActivity.this, netProgressDialog);
				
	    		Runnable worker = new ConfirmRequestTask(TestConfirmInputActivity.this, handler);
				new Thread(worker).start();
			}
			break;
		//下一步
		case R.id.btn_next:
			boolean cont=true;
			String verifyCode=codeInput.getText().toString();
			if(StringUtil.isEmptyOrNull(verifyCode)){
				Toast.makeText(TestConfirmInputActivity.this, "请输入获取到的验证码！", Toast.LENGTH_SHORT).show();
				cont=false;
			}else if(verifyCode.length()!=6){
				Toast.makeText(TestConfirmInputActivity.this, "您输入的验证码有误，请重新输入！", Toast.LENGTH_SHORT).show();
				cont=false;
			}else if(!codeVerified){
				Toast.makeText(TestConfirmInputActivity.this, "请先获取验证码！", Toast.LENGTH_SHORT).show();
				cont=false;
			}
			if(cont){
				String verifyCode1=codeInput.getText().toString();
				
				if(!NetUtil.checkNetOn(TestConfirmInputActivity.this)){
					Toast.makeText(TestConfirmInputActivity.this, "网络连接失败，请设置网络！", Toast.LENGTH_SHORT).show();
					return;
				}
				
				ProgressDialog netProgressDialog = ProgressDialog
						.show(TestConfirmInputActivity.this, null, "正在操作，请稍后...", true);
				netProgressDialog.setCancelable(true);
				
				// The code is passed along so that handleCheckResult can store it in testParameter
				// after a successful check.
				ConfirmSubmitHandler handler = new ConfirmSubmitHandler(TestConfirmInputActivity.this, netProgressDialog, verifyCode1);

				Runnable worker = new SendCodeTask(TestConfirmInputActivity.this, verifyCode1, handler);
				new Thread(worker).start();
			}
			break;
		//返回
		case R.id.btn_back:
			returnToApply();
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.confirm_input);
		StatService.setSessionTimeOut(600);
		
		//返回按钮
		((Button) findViewById(R.id.btn_back)).setOnClickListener(this);
		
		//名字改为“免费体验”
		TextView title=(TextView)findViewById(R.id.textViewTitle);
		title.setText("免费体验");
		
		//验证码输入
		codeInput = (EditText) findViewById(R.id.et_confirm);
		
		//获取验证码
		getCodeButton = (Button)findViewById(R.id.btn_getConfirm);
		getCodeButton.setOnClickListener(this);
		
		//下一步
		((Button) findViewById(R.id.btn_next)).setOnClickListener(this);

		//获取验证次限制
		Intent intent = getIntent();
		// The "parameter" extra is present when coming back from the selection screen. Only msisdn
		// and the limit are kept, so earlier server data and selections are dropped.
		ApplyInfo parameter = (ApplyInfo) intent.getSerializableExtra("parameter");
		if(parameter!=null){
			testParameter=new ApplyInfo();
			testParameter.setMsisdn(parameter.getMsisdn());
			testParameter.setConfirmLimit(parameter.getConfirmLimit());
		}else{
			testParameter = new ApplyInfo();
			
			testParameter.setMsisdn(intent.getStringExtra("msisdn"));
			// Coming from the apply screen, the limit falls back to 5 when the "limit" extra is
			// missing.
			testParameter.setConfirmLimit(intent.getIntExtra("limit", 5));
		}
		
		//添加验证次限制
		TextView textView_confirLimit=(TextView)findViewById(R.id.tv_confirmLimit);
		textView_confirLimit.setText("每天可以获取"+testParameter.getConfirmLimit()+"次验证码");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		//关闭数据库并取消倒计时
		DbHelper.closeDb();
		// Resetting the shared static lets the next instance request a code at once, and the
		// pending countdown is cancelled.
		cooldownRemaining=0;
		TimerUtil.timerCancel(countdownTimer);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the apply screen with the msisdn instead of the default finish; a held
		// key's repeats fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK  && event.getRepeatCount() == 0) {
			returnToApply();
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
