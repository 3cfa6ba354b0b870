/*
 * Number-card activation screen: the user enters a phone number and activation code, and onClick
 * validates them. It then starts a worker thread with ActivateRequestRunnable, whose activateCard
 * result is posted to ActivateResultHandler on the UI thread. The msisdn and cardNumber fields are
 * written in onClick before the thread starts and are read later by activateCard and by the
 * handler. An ApplyParameter received as the "parameter" extra pre-fills the fields and is handed
 * back when the user returns to SelectLogin.
 */
package com.fendario.ssmn.numcard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.R;
import com.fendario.ssmn.SelectLogin;
import com.fendario.ssmn.a.ProductResponse;
import com.fendario.ssmn.a.ProductBody;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.apply.ItemsActivity;
import com.fendario.ssmn.apply.ApplyParameter;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.util.ServerApi;
import com.fendario.ssmn.util.DbHelper;
import com.caltario.ValidatorUtil;
import com.caltario.text.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class NumCardActivity extends Activity implements OnClickListener{

	private ApplyParameter orderParam;//打包订单参数
	private EditText msisdnEdit;
	private EditText cardKeyEdit;
	private CheckBox agreeCheckBox;
	/**
	 * Package-private so ActivateResultHandler can copy them into the next screen's
	 * ApplyParameter; null until the first tap on next.
	 */
	String msisdn = null;
	String cardNumber = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.num_card);
		StatService.setSessionTimeOut(600);	
		TextView titleTextView = (TextView) findViewById(R.id.textViewTitle);
		titleTextView.setText("号码卡激活");
		msisdnEdit = (EditText) findViewById(R.id.et_msisdn);
		cardKeyEdit = (EditText) findViewById(R.id.key_text);
		agreeCheckBox = (CheckBox) findViewById(R.id.cb_readitem);
		Button next = (Button) findViewById(R.id.btn_next);
		next.setOnClickListener(this);
		TextView itemTextView = (TextView) findViewById(R.id.tv_readitem);	
		itemTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		itemTextView.setOnClickListener(this);
		// Optional; when absent the fields stay empty and toBack passes null on.
		orderParam = (ApplyParameter) getIntent().getSerializableExtra("parameter");
		if (orderParam != null ) {
			msisdnEdit.setText(orderParam.getMsisdn());
			cardKeyEdit.setText(orderParam.getCard());
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();		
		// Closes the shared database helper when this screen is destroyed.
		DbHelper.closeDb();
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
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled (repeat count 0); it is consumed and routed to
		// toBack instead of the default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK &&
				event.getRepeatCount() == 0) {
			toBack(null);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}
	public void toBack(View view){
		Intent intent = new Intent(this, SelectLogin.class);
		intent.putExtra("parameter",orderParam);
		startActivity(intent);
		finish();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			boolean duringSale = false;
			msisdn = msisdnEdit.getText().toString();
			cardNumber = cardKeyEdit.getText().toString();
			// Checks run in order and only the first failure is reported; for example, a valid
			// number with code "12345" fails the length check (5 < 6). duringSale becomes true
			// only when every check passes.
			String error = null;
			if (StringUtil.isEmptyOrNull(msisdn)) {
				error = "请输入手机号码！";
			} else if(!ValidatorUtil.checkMsisdn(msisdn)) {
				error = "您输入的号码有误，请重新输入！";
			} else if (StringUtil.isEmptyOrNull(cardNumber)) {
				error = "请输入激活码！";
			} else if (cardNumber.length()<6){
				error = "您输入的激活码有误，请重新输入！";
			}else if(!agreeCheckBox.isChecked()){
				error = "忘记选择使用条款和隐私政策啦！我们帮您选！";
				// Ticking the box here still shows the toast and sends nothing; the next tap
				// passes this check.
				agreeCheckBox.setChecked(true);
			}else{
				duringSale = true;
			}
			if(!duringSale){
				Toast.makeText(this, error, Toast.LENGTH_LONG).show();
			}else{
				// ActivateResultHandler dismisses this dialog when the reply arrives; the handler
				// is created here on the UI thread, so its messages are delivered there.
				ProgressDialog progressDialog =  ProgressDialog.show(this, null, "处理中...", true);
				progressDialog.setCancelable(true);
				Handler resultHandler = new ActivateResultHandler(this, progressDialog);
				Thread requestThread = new Thread(new ActivateRequestRunnable(this, resultHandler));
				requestThread.start();
			}
			
			
			
			break;
		case R.id.tv_readitem://打开使用条款和隐私政策说明
			startActivity(new Intent(this, ItemsActivity.class));
			break;	
		default:
			break;
		}
	}

	
	/**
	 * 预激活号码卡
	 */
	final Map<String, Object> activateCard(){
		// Runs on the worker thread. The returned map always holds resultCode: the server rcode on
		// a non-"0000" reply with the header diagnostic as resultValue, "0000" with the validated
		// ProductBody, or "9999" with no resultValue when anything throws.
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			Map<String, Object> headerMap = ServerApi.getHeaderMap(this, "activatecard");
			Map<String, Object> bodyMap = new HashMap<String, Object>();
			bodyMap.put("msisdn", msisdn);
			bodyMap.put("card", cardNumber);
			String json = ServerApi.sendRequest(this, headerMap, bodyMap, "activatecard");
			ProductResponse productResponse = (ProductResponse) ServerApi.getResponse(json, ProductResponse.class);
			ResponseHeader responseHeader = productResponse.getHeader();
			ServerApi.headerValidatorNull(this, responseHeader);
			String rcode = responseHeader.getRcode();
			if(!"0000".equals(rcode)){
				result.put("resultCode", rcode);
				result.put("resultValue", responseHeader.getDiagnostic());
			}else{
				ProductBody productBody = productResponse.getBody();
				SsmnClientApi.bodyValidator(productBody);
				result.put("resultValue", productBody);
				result.put("resultCode", "0000");
			}
		} catch (Exception e) {
			// Catches every exception from the request, the parsing and both validators, reports
			// it through ErrorReporter and logs it, so the UI always gets a map.
			result.put("resultCode", "9999");
			ErrorReporter.regAndSendErrRec(this,ErrorLevel.ERROR_LEVEL_ERROR, e);
			Log.e("activeCard", "预激活号码卡接口接口异常",e);
		}
		return result;

	}


}
