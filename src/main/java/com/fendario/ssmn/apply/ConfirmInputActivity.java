/*
 * Runs the registration step in which the user asks for an SMS verification code, types it in and
 * moves on to choosing a sub-number. onCreate takes the ApplyParameter from the intent and
 * requests a code at once. Each network call runs on its own thread through a task class and a
 * handler, and static methods that receive the activity apply the results back to it. The
 * ApplyParameter collects server settings and the entered code, and is handed on to
 * SubSelectActivity or SelectLogin. A static countdown blocks repeated code requests until it
 * reaches zero or the activity is destroyed.
 */
package com.fendario.ssmn.apply;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.R;
import com.fendario.ssmn.SelectLogin;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.message.NumberListBody;
import com.fendario.ssmn.message.NumberResponse;
import com.fendario.ssmn.a.ProfileBody;
import com.fendario.ssmn.a.ProfileResponse;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.a.SmsConfig;
import com.fendario.ssmn.a.SsmnPrice;
import com.fendario.ssmn.a.StateBody;
import com.fendario.ssmn.a.StateResponse;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.update.ActivityUpdater;
import com.fendario.ssmn.util.ApiUtil;
import com.fendario.ssmn.util.DbHelper;
import com.fendario.ssmn.util.DialogUtil;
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

public class ConfirmInputActivity extends Activity implements View.OnClickListener{
	/**
	 * Registration state that arrives in the intent, is filled in from server replies, is saved by
	 * saveRegistInfo and is passed to whichever screen opens next.
	 */
	ApplyParameter parameter;
	private EditText confirmCodeInput=null;
	private CheckBox agreeCheckBox;
	Button getConfirmButton=null;
	/**
	 * Set to true only in the presale branch of onVerCodeResult, and the presale path of the Next
	 * button will not go on without it.
	 */
	boolean codeSent;
	Timer countdownTimer=null;// 获取验证码校验时间的timer
	/**
	 * Static, so its value lasts across instances of this activity; requestVerCode sends only when
	 * it is zero or less, and onDestroy sets it back to 0.
	 */
	static int countdownSeconds;// 获取验证码倒计时秒数


	/**
	 * 跳转子号选择页面
	 */
	final void goToSubSelect(){
		// The activity finishes after starting the next screen, so Back there does not come back
		// to this one.
		Intent intent = new Intent(ConfirmInputActivity.this,
				SubSelectActivity.class);
		intent.putExtra("parameter", parameter);
		startActivity(intent);
		finish();
	}

	private void runRequestThread(Handler handler, int type){
		// Starts a new thread on every call and gives it the handler that receives the result. In
		// this file, type 1 is used to request a code and type 2 is used in the regFlag branch of
		// onVerCodeResult.
		Thread t = new Thread(new ConfirmFetchTask(this,type,handler));
        t.start();

	}

	/**
	 * 获取验证码
	 */
	final Map<String, Object> fetchVerCode(){
		// The result map has resultCode "0000" with the StateBody as resultValue, or the server
		// code with its diagnostic text, or "9999" with no resultValue if anything throws.
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try{
			// 发送请求
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("msisdn", parameter.getMsisdn());
			StateResponse resp = (StateResponse) ServerApi.getResponse(ServerApi.sendRequest(this,
					ServerApi.getHeaderMap(this, "getvercode"),
					paramMap, "getvercode"),
					StateResponse.class);
			ResponseHeader header = resp.getHeader();
			ServerApi.headerValidatorNull(this,header);
			// 获取result
			String rcode = header.getRcode();
			if(rcode.equals("0000")){
				StateBody body = resp.getBody();
				SsmnClientApi.bodyValidator(body);
				resultMap.put("resultValue", body);
				resultMap.put("resultCode", "0000");
			}else{
				resultMap.put("resultCode", rcode);
				resultMap.put("resultValue", header.getDiagnostic());
			}
		}catch (Exception e) {
			resultMap.put("resultCode", "9999");
			ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
		}
		return resultMap;
	}

	/**
	 * 核验获取的验证码
	 */
	Map<String, Object> checkVerCode(String verCode){
		// On success the ProfileBody goes under resultValue. Any other server code is stored
		// alone, and an exception gives "9999", also without a value.
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try{
			// 发送请求
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("msisdn", parameter.getMsisdn());
			paramMap.put("vercode", verCode);
			ProfileResponse resp = (ProfileResponse) ServerApi.getResponse(ServerApi.sendRequest(this,
					ServerApi.getHeaderMap(this, "checkvercode"),
					paramMap, "checkvercode"),
					ProfileResponse.class);
			ResponseHeader header = resp.getHeader();
			ServerApi.headerValidatorNull(this,header);
			// 获取result
			String rcode = header.getRcode();
			// Unlike fetchVerCode, a null rcode is treated as success here.
			if(rcode==null||rcode.equals("0000")){
				ProfileBody body = resp.getBody();
				SsmnClientApi.bodyValidator(body);
				resultMap.put("resultValue", body);
				resultMap.put("resultCode", "0000");
			}else{
				resultMap.put("resultCode", rcode);
			}
		}catch (Exception e) {
			resultMap.put("resultCode", "9999");
			ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR, e);
			Log.e("ConfirmInputActivity", "校验验证码异常", e);
		}
		return resultMap;
	}

	/**
	 * 处理获取验证码的返回结果
	 */
	static void onVerCodeResult(ConfirmInputActivity activity, Map map, ProgressDialog dialog){
		// The checks run in order: upgrade, existing subscriber, presale, then regFlag. The dialog
		// is dismissed in every branch except the regFlag branch, which hands it to
		// ConfirmCodeHandler.
		StateBody stateBody = (StateBody) map.get("resultValue");
		if(stateBody.getNsversion() == 1){
			dialog.dismiss();
			new ActivityUpdater(activity, new Handler()).UpdateTishi(stateBody.getUpgradeurl());
		}else if(stateBody.getIssubscriber() != null && stateBody.getIssubscriber().intValue() == 1){
			dialog.dismiss();
			Toast.makeText(activity, ApiUtil.getDiagnostic("3001"), Toast.LENGTH_SHORT).show();
			ApplyUtil.toStartPage(activity);
		}else if(stateBody.getOpensale().intValue() == 1){//预售模式
			dialog.dismiss();
			try{
				// The registration settings come from the JSON string in registInfo. If anything
				// throws, it is only printed, because the dialog has already been dismissed.
				activity.saveRegistInfo(stateBody, JsonUtil.deserialize(stateBody.getRegistInfo(), SmsConfig.class, null));
				activity.codeSent = true;
				Toast.makeText(activity, "验证码已经通过短信下发到您的手机!", Toast.LENGTH_LONG).show();
				// waitlimit sets how many seconds the countdown runs before another code can be
				// requested.
				activity.startCountdown(stateBody.getWaitlimit());
			}catch (Exception e){
				e.printStackTrace();
			}
		}else{
			SmsConfig smsConfig = JsonUtil.deserialize(stateBody.getRegistInfo(), SmsConfig.class, null);
			String regFlag = smsConfig.getRegFlag();
			// For example, regFlag "1" continues with registration, while "0", an empty string or
			// null shows unRegTip and returns to the start page.
			if(!StringUtil.isEmptyOrNull(regFlag) && !regFlag.equals("0")){
				activity.saveRegistInfo(stateBody, smsConfig);
				try{
					// The dialog is not dismissed here; it stays open and is passed to
					// ConfirmCodeHandler.
					activity.runRequestThread(new ConfirmCodeHandler(activity, dialog), 2);
				}catch (Exception e){
					e.printStackTrace();
				}
			}else{
				dialog.dismiss();
				Toast.makeText(activity, "" + smsConfig.getUnRegTip(), Toast.LENGTH_SHORT).show();
				ApplyUtil.toStartPage(activity);
			}
		}
	}

	/**
	 * 处理验证码校验结果，整理子号列表后跳转
	 */
	static void onCheckVerCodeResult(ConfirmInputActivity activity, Map map, String confirm){
		ProfileBody body = (ProfileBody) map.get("resultValue");
		if(body.getIssubscriber() == 1){
			Toast.makeText(activity, ApiUtil.getDiagnostic("3001"), Toast.LENGTH_SHORT).show();
			ApplyUtil.toStartPage(activity);
		}else{
			List ssmnnum = body.getSsmnnum();
			List<SubNumItem> subList = null;
			// A null or empty ssmnnum list leaves subList null. Two SsmnPrice entries give two
			// SubNumItems at index 0 and 1, each with its number and price and marked unused.
			if(ssmnnum != null && ssmnnum.size() > 0){
				subList = new ArrayList<SubNumItem>();
				for(int i = 0; i < ssmnnum.size(); i++){
					SubNumItem item = new SubNumItem();
					item.setSubNum(((SsmnPrice) ssmnnum.get(i)).getSsmn());
					item.setPrice(((SsmnPrice) ssmnnum.get(i)).getPrice());
					item.setUsed(false);
					subList.add(i, item);
				}
			}
			// The entered code is stored with the number list and packages so the selection screen
			// gets them in one object.
			activity.parameter.setConfirm(confirm);
			activity.parameter.setSubList(subList);
			activity.parameter.setCentralPackagesList(body.getPackages());
			activity.goToSubSelect();
		}
	}

	@Override
	public void onClick(View v){
		
			switch (v.getId()) {
			case R.id.btn_getConfirm:
				requestVerCode();
				break;
			case R.id.btn_next:
				// The first tap without the box ticked only ticks it and returns, so the user must
				// tap Next again to go on.
				if(!agreeCheckBox.isChecked()){
					Toast.makeText(this, "您忘记在使用条款和隐私政策前面打勾了！让我们帮您完成吧！", Toast.LENGTH_LONG).show();
					agreeCheckBox.setChecked(true);
					return;
				}
				
				String codeString=confirmCodeInput.getText().toString();
				boolean flag = true;
				// 核验填充项
				if (StringUtil.isEmptyOrNull(codeString)) {
					Toast.makeText(this, "请输入获取到的验证码！", Toast.LENGTH_SHORT).show();
					flag = false;
				}else if(codeString.length() != 6){
					Toast.makeText(this, "您输入的验证码有误，请重新输入！", Toast.LENGTH_SHORT).show();
					flag = false;
				}

				if (flag) {
					// In presale mode the entered code is sent straight away through
					// ConfirmRequestTask, with the result going to ConfirmAuthHandler, instead of
					// first fetching the list of numbers.
					if(parameter.getOpensale().intValue()==1){//预售模式
						if(!codeSent){
							Toast.makeText(this, "请先获取验证码!", Toast.LENGTH_SHORT).show();
							return;
						}
                        String confirm = confirmCodeInput.getText().toString();
				        if(!NetUtil.checkNetOn(this)){
				            Toast.makeText(this, "网络连接失败，请设置网络！", Toast.LENGTH_SHORT).show();
				            return ;
				        }
				        // The dialog can be cancelled, which hides it while the request thread
				        // keeps running.
				        ProgressDialog progressDialog = ProgressDialog.show(this, null, "正在操作，请稍后...", true);
				        progressDialog.setCancelable(true);

				        ConfirmAuthHandler handler = new ConfirmAuthHandler(this , progressDialog , confirm);
				        Thread t = new Thread(new ConfirmRequestTask(this,confirm,handler));
				        t.start();
				        
					}else{

						// onCreate clears confirm to null, so this check passes only after it has
						// been set again while this screen is open.
						if (parameter.getConfirm() == null) {
							Toast.makeText(this, "请先获取验证码!", Toast.LENGTH_SHORT)
							.show();
							return;
						}
						
						// The earlier choice and list are cleared so that a failed fetch leaves no
						// old data behind.
						parameter.setChooseNum(null);
						parameter.setSubList(null);
						getSubList();
					}
				}
				break;
			case R.id.tv_readitem:
				Intent intent=new Intent(this,ItemsActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_back:
				backToLogin();
				break;
			}
	}
	
	/**
	 * Sends the current parameter back to SelectLogin and finishes this screen; both the back
	 * button and the hardware Back key come here.
	 */
	private void backToLogin(){
		Intent intent=new Intent(this,SelectLogin.class);
		intent.putExtra("parameter",parameter);
		startActivity(intent);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.confirm_input);
		StatService.setSessionTimeOut(600);
		
		((Button) findViewById(R.id.btn_back)).setOnClickListener(this);
		((TextView) findViewById(R.id.textViewTitle)).setText("注册");
		
		confirmCodeInput = (EditText) this.findViewById(R.id.et_confirm);
		
		getConfirmButton= (Button) this.findViewById(R.id.btn_getConfirm);
		getConfirmButton.setOnClickListener(this);

		Button btnNext = (Button)findViewById(R.id.btn_next);
		btnNext.setOnClickListener(this);
		
		TextView readItem=(TextView)findViewById(R.id.tv_readitem);
		readItem.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		readItem.setOnClickListener(this);
		agreeCheckBox = (CheckBox) findViewById(R.id.cb_readitem);
		
		// The intent must carry a "parameter" extra, because the next line uses it straight away.
		parameter=(ApplyParameter)getIntent().getSerializableExtra("parameter");
		// Clears any earlier code so that Next asks for a fresh one.
		parameter.setConfirm(null);

		((TextView) findViewById(R.id.tv_confirmLimit)).setText("每天可以获取"+parameter.getConfirmLimit()+"次验证码");
		
		
		// If isremote is 1, the remote tip is shown in a dialog before the automatic code request.
		if(parameter.getIsremote()==1){
			DialogUtil.showDialog(this, "提示", ""+ parameter.getRemotetips1());
		}
		
		// A code is requested as soon as the screen opens, unless the static countdown is still
		// running.
		requestVerCode();
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		DbHelper.closeDb();
		// Resetting the static countdown and cancelling the timer lets a new instance request a
		// code at once.
		countdownSeconds=0;
		TimerUtil.timerCancel(countdownTimer);
	}

	/**
	 * 记录注册信息
	 */
	private void saveRegistInfo(StateBody stateBody,SmsConfig smsConfig){
		// Copies the server address and SMS settings into the parameter and then stores both in
		// SharedPreferences. If saving fails, the error is only logged and the copy in memory is
		// still updated.
		parameter.setHomeurl(stateBody.getHomeurl());
		
		parameter.setNoEnableNumMsg(smsConfig.getNoEnableNumMsg());
		parameter.setFreeLimit(stateBody.getTips());

		parameter.setOpensale(stateBody.getOpensale());
		//二次短信
		parameter.setSedConfirmMsg(smsConfig.getSedConfirmMsg());
		parameter.setSmsAccessCode(smsConfig.getSmsAccessCode());
		parameter.setSmsRegist(smsConfig.getSmsRegist());
		parameter.setPayTime(smsConfig.getPayTime());
		parameter.setSms2Switch(smsConfig.getSms2Switch());

		// 记录服务器地址
		SharedPreferencesUtil.saveString(this, "ServerUrl", stateBody.getHomeurl());
		// 序列化及保存ApplyParameter对象
		try{
			SharedPreferencesUtil.SaveData(this, "parameter", parameter);
		}catch (Exception e){
			Log.e("ConfirmInputActivity", "SharedPreference保存parameter对象出错");
		}
	}

	public void getSubList(){
			// With no network it only shows a toast and starts no thread.
			if(!NetUtil.checkNetOn(this)){
				Toast.makeText(this, "网络连接失败，请设置网络！", Toast.LENGTH_LONG).show();
			}else{
				ProgressDialog progressDialog = ProgressDialog.show(this, "", "正在获取数据...", true);
				progressDialog.setCancelable(true);
				getSubListThread(new ConfirmResultHandler(this,progressDialog), this,null);
			}
	}
	
	/**
	 * 获取所有可用号码
	 * 
	 */
	public void getSubListThread(Handler handler, Activity activity, ApplyParameter parameter) {
        // The parameter argument hides the field of the same name; it, not the field, is what goes
        // to ConfirmInputTask, and getSubList passes null for it.
        Thread t = new Thread(new ConfirmInputTask(this,parameter,activity,handler));
        t.start();
	}

	/**
	 * Static so it can be called with any Context. It asks ListEnableNumber.do for numbers, using
	 * the msisdn and confirmation code in the header, and returns a map shaped like
	 * fetchVerCode's.
	 */
	static Map<String, Object> listEnableNumbers(Context context,ApplyParameter parameter){
		Map<String, Object> resultMap=new HashMap<String, Object>();
		try {
			// 发送请求
			Map<String, Object> paramMap=new HashMap<String, Object>();
			paramMap.put("type", parameter.getType());
			paramMap.put("activationCode", -1);
			paramMap.put("version", ApiUtil.getVersion(context));
			NumberResponse resp=(NumberResponse)ApiUtil.getResponse(ApiUtil.sendRequest(context,
					ApiUtil.getHeaderMap(parameter.getMsisdn(),parameter.getConfirm(), paramMap),
					paramMap, "ListEnableNumber.do"),NumberResponse.class);
			String rcode=SsmnClientApi.getResultCode(resp.getHeader());		
			// Any code other than "0000" is stored alone, with no resultValue.
			if(!rcode.equals("0000")){
				resultMap.put("resultCode", rcode);
			}else{
				// 获取result
				NumberListBody body = resp.getBody();
				SsmnClientApi.bodyValidator(body);
				List<String> strList = body.getNumberList();
				List<SubNumItem> enableList = null;
				// An empty or missing list gives a null resultValue with code "0000", and each
				// string becomes an unused SubNumItem in the same order.
				if (strList!=null&&strList.size()>0) {
					enableList = new ArrayList<SubNumItem>();
					for (int i = 0; i < strList.size(); i++) {
						SubNumItem item = new SubNumItem();
						item.setSubNum(strList.get(i));
						item.setUsed(false);
						enableList.add(item);
					}
				}
				resultMap.put("resultCode", rcode);
				resultMap.put("resultValue", enableList);
			}
		} catch (Exception e) {
			e.printStackTrace();
			resultMap.put("resultCode", "9999");
		}
		return resultMap;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event goes to login; repeat events from a held key go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {// 判断按下的键是否为back
			backToLogin();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * 请求获取验证码
	 */
	private void requestVerCode(){
		// While the countdown is above zero, taps and the automatic request in onCreate do
		// nothing.
		if(countdownSeconds <=0 ){
			if(!NetUtil.checkNetOn(this)){
				Toast.makeText(this, "网络连接失败，请设置网络！", Toast.LENGTH_SHORT).show();
				return;
			}
            ProgressDialog progressDialog = ProgressDialog.show(ConfirmInputActivity.this, null, "正在获取验证码...", true);
            progressDialog.setCancelable(true);
            // ConfirmResultHandler2 receives the open dialog along with the result of the type-1
            // request.
            Handler handler = new ConfirmResultHandler2(this , progressDialog);
            runRequestThread(handler,1);
		}
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		StatService.onPause(this);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		StatService.onResume(this);
	}


	void startCountdown(Integer seconds){
		// A null, zero or negative limit only logs, and no timer starts.
		if(seconds == null || seconds <= 0){
			Log.e("confirmInputActivity", "验证码限制秒数小于零");
			return;
		}
		try{
			countdownTimer = new Timer();
			CountdownHandler handler = new CountdownHandler(this);
			// The task from TimerUtil.timeListener runs after a 1 ms delay and then once a second;
			// with 60 seconds it is given 60 and the CountdownHandler.
			countdownTimer.schedule(TimerUtil.timeListener(seconds, handler), 1, 1000);
		}catch (Exception e){
			// If scheduling fails, the field is cleared so that onDestroy is given null to cancel.
			countdownTimer = null;
			e.printStackTrace();
		}
	}

}
