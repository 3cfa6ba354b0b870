/*
 * Shows the charge introduction for the logged-in user. Each onResume reads the LoginModel from
 * the intent and, when a network is available, shows a progress dialog and starts ChargeFetchTask
 * with a ChargeResultHandler on a thread. loadChargeTips makes its request on the calling thread
 * and returns a map with "resultCode" and "resultValue". Going back hands the LoginModel to the
 * settings tab's intent and switches MainTabActivity to that tab instead of finishing.
 */
package com.fendario.ssmn.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.a.TipsBody;
import com.fendario.ssmn.a.TipsResponse;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.util.ApiUtil;
import com.fendario.ssmn.util.NetUtil;
import com.fendario.ssmn.util.ServerApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 资费介绍
 */
public class ChargeActivity extends Activity {
    
    /**
     * Read from the launching intent on every onResume; it is null if that extra is missing.
     */
    private LoginModel loginModel;

    /**
     * Bound in onCreate and not set anywhere else in this class.
     */
    TextView chargeInfo;
    
   
    /**
     * 获取充值介绍
     */
    final  Map<String, Object> loadChargeTips() {
	// 接收返回的数据
	String responseStr;
	Map<String, Object> map = new HashMap<String, Object>();
	try {
	   
	    Map<String, Object> paramterMap = new HashMap<String, Object>();
	    paramterMap.put("msisdn", loginModel.getLoginName());
	    // 发送请求并接收响应数据
	    responseStr = ServerApi.sendRequest(ChargeActivity.this,
		    ServerApi.getHeaderMap(ChargeActivity.this, "getchargestips"), paramterMap, "getchargestips");
	    
	    // 解析响应数据
	    TipsResponse tipsResponse = (TipsResponse) ServerApi.getResponse(responseStr,
		    TipsResponse.class);
	    ResponseHeader header = tipsResponse.getHeader();

	    // 消息头Null处理
	    ServerApi.headerValidatorNull(ChargeActivity.this, header);
	    String resultCode = header.getRcode();

	    // Here a null rcode counts as failure, because "0000".equals(null) is false; the server's
	    // diagnostic text becomes "resultValue".
	    if (!"0000".equals(resultCode)) {
		map.put("resultCode", resultCode);
		map.put("resultValue", header.getDiagnostic());
	    } else {
		TipsBody tips = tipsResponse.getBody();
		SsmnClientApi.bodyValidator(tips);
		map.put("resultValue", tips);
		map.put("resultCode", "0000");
	    }
	} catch (Exception e) {
	    map.put("resultCode", "9999");
	    // On any exception "resultValue" holds the diagnostic text for "9999", so callers always
	    // have text to show.
	    map.put("resultValue", ServerApi.getDiagnostic("9999"));
	    ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR, e);
	    Log.e("getInfoFromInterface", "获取资费介绍信息", e);
	}
	return map;
    }
    
    
    /**
     * 返回
     */
    private void toBack() {
	toBack(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

	super.onCreate(savedInstanceState);
	// requestWindowFeature has to come before setContentView, or Android throws.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.charge);
	// 当Activity不在前台，连续终端10分钟，结束session
	StatService.setSessionTimeOut(10 * 60);
	((TextView) findViewById(R.id.textViewTitle)).setText("资费介绍");
	chargeInfo = (TextView) findViewById(R.id.charge_info);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
	    toBack(null);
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
	// Re-read on every resume, so each return to this screen uses the intent's current extra.
	loginModel = (LoginModel) getIntent().getSerializableExtra("loginModel");

	// Without a network only a toast is shown; no request is made.
	if (!NetUtil.checkNetOn(ChargeActivity.this)) {
	    Toast.makeText(this, ApiUtil.getDiagnostic("1111"), Toast.LENGTH_SHORT).show();
	} else {
	    ProgressDialog dialog = ProgressDialog.show(ChargeActivity.this, null, "处理中...", true);
	    dialog.setCancelable(true);

	    // 处理器
	    ChargeResultHandler handler = new ChargeResultHandler(ChargeActivity.this, dialog);
	    // 开启通信线程
	    new Thread(new ChargeFetchTask(this, handler))
		    .start();

	}
    }

    /**
     * 返回按钮
     * 
     * @param v
     */
    public void toBack(View v) {
	// Assumes the host is a MainTabActivity; the cast and the calls below fail when there is no
	// such parent.
	MainTabActivity mainTab = (MainTabActivity) getParent();
	// Passes loginModel back to the settings tab intent.
	mainTab.settingIntent.putExtra("loginModel", loginModel);
	mainTab.tabHost.setCurrentTabByTag("set_tab");
    }
}
