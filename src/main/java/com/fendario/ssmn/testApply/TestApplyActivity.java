/*
 * A free-trial application screen, plus the static request logic behind it. The user types or
 * receives a number and must tick the agreement box. toTaste then stores the number in the static
 * msisdn, shows a progress dialog, and runs ApplyDataTask on a new thread, which reports to
 * ApplyResultHandler. queryQuickTaste sends that msisdn with the device IMEI and Wi-Fi MAC as a
 * quicktaste request and returns a result map. While tasteInProgress is set, toTaste shows an
 * update prompt with tipMessage instead.
 */
package com.fendario.ssmn.testApply;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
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
import com.fendario.ssmn.apply.ItemsActivity;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.fault.DeviceInfo;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.a.SsmnBody;
import com.fendario.ssmn.a.SsmnResponse;
import com.fendario.ssmn.update.ActivityUpdater;
import com.fendario.ssmn.util.DbHelper;
import com.fendario.ssmn.util.ServerApi;
import com.caltario.text.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 快速体验申请
 * 
 */
public class TestApplyActivity extends Activity implements View.OnClickListener {

	/** 用户登陆号码*/
	static String msisdn = null;
	/** 判断体验申请是否进行*/
	static boolean tasteInProgress = false;
	/** 体验申请所进入界面*/
	static String tipMessage = null;
	/** edit of 申请用户输入的登陆号码*/
	private EditText msisdnEdit;
	/** edit of 协议checkbox选择*/
	private CheckBox readItemCheckBox;
	
	
	/**
	 * 查询快速体验申请结果
	 * @param context
	 * @return map 返回码
	 */
	static Map<String, Object> queryQuickTaste(Context context) {
		// On success resultCode is "0000" and resultValue is the SsmnBody. A server error gives
		// its rcode and diagnostic. Any exception gives "9999" alone.
		Map<String, Object> map = new HashMap<String, Object>();
		DeviceInfo deviceInfo = DeviceInfo.deviceInfo(context);
		// 获得wifi服务
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		// These calls sit outside the try, so an exception from them reaches the caller instead of
		// producing a 9999 result.
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		
		try {
			// 构建快速体验申请上送参数
			Map<String, Object> tasteMap = new HashMap<String, Object>();
			// This is the shared static, set by toTaste before the task starts and by onCreate
			// from the intent.
			tasteMap.put("msisdn", msisdn);
			tasteMap.put("imei", deviceInfo.getImei());
			String macAdd=wifiInfo.getMacAddress();
			// A missing MAC is sent as an empty field instead of null.
			if (macAdd==null) {
				macAdd="";
			}
			tasteMap.put("mac", macAdd);
			String xmlData = ServerApi.sendRequest(context,ServerApi.getHeaderMap(context, "quicktaste"), tasteMap,"quicktaste");
			SsmnResponse res = (SsmnResponse) ServerApi.getResponse(xmlData,SsmnResponse.class);
			ResponseHeader resHeader = res.getHeader();
			// header 响应判断
			ServerApi.headerValidatorNull(context, resHeader);
			String rcode = resHeader.getRcode();
			// The literal comes first, so a null rcode counts as failure and is stored as a null
			// resultCode.
			if (!"0000".equals(rcode)) {
				map.put("resultCode", rcode);
				map.put("resultValue", resHeader.getDiagnostic());
			} else {
				// 开始处理后续事务
				SsmnBody resBody = res.getBody();
				SsmnClientApi.bodyValidator(resBody);
				map.put("resultValue", resBody);
				map.put("resultCode", "0000");
			}
		} catch (Exception e) {
			// resultValue is not set on this path, so callers can find only resultCode.
			map.put("resultCode", "9999");
			// 记录日志 错误级别为error
			ErrorReporter.regAndSendErrRec(context, ErrorLevel.ERROR_LEVEL_ERROR, e);
			
			Log.e("quickTaste", "查询快速体验数据异常", e);
		}
		return map;
	}
	
	
	/**
	 * 申请体验
	 * @param msisdn	手机号码
	 * @param context 	上下文
	 */
	static public void toTaste(String msisdn,Context context) {
		// ApplyResultHandler sets the flag when an upgrade is required.
		if(tasteInProgress){
			// The context is cast to Activity, so callers must pass an Activity whenever the flag
			// is set.
			ActivityUpdater updater = new ActivityUpdater(
					(Activity) context, new Handler());
			updater.UpdateTishi(tipMessage);
			return;
		}
		
		// Stored in the shared static field that queryQuickTaste sends as msisdn.
		TestApplyActivity.msisdn = msisdn;
		
		ProgressDialog progressDialog = ProgressDialog.show(context, null, "处理中...", true);
		// Cancelling only dismisses the spinner; the started thread keeps running.
		progressDialog.setCancelable(true);
		progressDialog.show();
		ApplyResultHandler resultHandler = new ApplyResultHandler(progressDialog, context);	
		ApplyDataTask applyDataTask = new ApplyDataTask(context, resultHandler);
		// The task runs off the UI thread, and this method returns at once.
		new Thread(applyDataTask).start();
	
	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 下一步进行体验申请
		case R.id.btn_next:
			// An unchecked agreement box shows a toast and sends nothing.
			if (!readItemCheckBox.isChecked()) {
				Toast.makeText(this, "请先阅读并同意体验说明", Toast.LENGTH_SHORT).show();
				break;
			}
			// The typed text is passed as it is, with no format check here.
			toTaste(msisdnEdit.getText().toString(), this);
			break;
		// 阅读体验说明
		case R.id.tv_readitem:
			Intent itemsIntent = new Intent(TestApplyActivity.this, ItemsActivity.class);
			startActivity(itemsIntent);
			break;
		}
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.test_apply);
		
		StatService.setSessionTimeOut(600);
		
		TextView title = (TextView) findViewById(R.id.textViewTitle);
		title.setText("免费体验");
		// 获取组件
		msisdnEdit = (EditText) findViewById(R.id.et_msisdn);
		readItemCheckBox = (CheckBox) findViewById(R.id.cb_readitem);
		Button nextButton = (Button) findViewById(R.id.btn_next);
		TextView tv_readitem = (TextView) findViewById(R.id.tv_readitem);
		// Adds the underline flag to the text's paint so it looks like a link.
		tv_readitem.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		tv_readitem.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		// 接收传入的号码
		msisdn = getIntent().getStringExtra("msisdn");
		if (!(StringUtil.isEmptyOrNull(msisdn))) {					
			msisdnEdit.setText(msisdn);
		} 
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		DbHelper.closeDb();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held key is handled, and returning true suppresses the default
		// back behaviour.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			toBack(null);
			return true;
		}	
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 返回登陆界面
	 * @param view
	 */
	public void toBack(View view) {
		// Opens the login chooser and finishes this screen, so it is removed from the back stack.
		Intent intent = new Intent(TestApplyActivity.this,SelectLogin.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with StatService.onResume so the statistics SDK counts time on this screen.
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
