/*
 * Shows the registration description before the code screen and builds the ApplyParameter that
 * screen needs. If the intent already carries a parameter, it is used as it is. Otherwise a
 * DescriptionTask runs on its own thread with a DescriptionHandler and a cancellable progress
 * dialog. Continue requires a parameter and passes it to ConfirmInputActivity, and Back returns to
 * InputMsisdnActivity with the msisdn.
 */
package com.fendario.ssmn.apply;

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
import com.fendario.ssmn.InputMsisdnActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.a.CentralNumInfo;
import com.fendario.ssmn.a.LimitBody;
import com.fendario.ssmn.a.LimitResponse;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.util.NetUtil;
import com.fendario.ssmn.util.ServerApi;

import java.util.HashMap;
import java.util.Map;

public class DescriptionActivity extends Activity implements View.OnClickListener {
	private String msisdn;
	/**
	 * Number details from the intent's "numInfoBody" extra, used by fetchDescription to fill in
	 * the new parameter.
	 */
	private CentralNumInfo numInfo;
	/**
	 * Stays null until the intent supplies it or fetchDescription succeeds, and Continue checks
	 * this.
	 */
	private ApplyParameter parameter;
	TextView descriptionView;


	/**
	 * Sends a "supportadd" request with no parameters. On success (rcode null or "0000") it builds
	 * a new type-1 ApplyParameter from numInfo and msisdn and returns the body's tips. Otherwise,
	 * or on any exception, it returns null and leaves parameter as it was.
	 */
	final String fetchDescription(){
		String description=null;
		try {
			Map<String, Object> paramMap=new HashMap<String, Object>();
			LimitResponse lResponse=(LimitResponse)ServerApi.getResponse(ServerApi.sendRequest(this, ServerApi.getHeaderMap(this,"supportadd"), paramMap, "supportadd"), LimitResponse.class);
			ResponseHeader header=lResponse.getHeader();
			ServerApi.headerValidatorNull(this,header);   
			String rcode=header.getRcode();
	        if(rcode == null || rcode.equals("0000")){
	        	LimitBody body=lResponse.getBody();
	        	SsmnClientApi.bodyValidator(body);
	        	// A fresh parameter is made here, so values from any earlier one are not carried
	        	// over.
	        	parameter=new ApplyParameter();
	        	parameter.setPayflag(numInfo.getPayflag());
				parameter.setMsisdn(msisdn);
				parameter.setType(1);
				parameter.setIsremote(numInfo.getIsremote());
				parameter.setRemotetips1(numInfo.getRemotetips1());
				parameter.setRemotetips2(numInfo.getRemotetips2());
				parameter.setConfirmLimit(numInfo.getLimit());
				description=body.getTips();
	        }
		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
			description=null;
		}
		return description;
	}
	

	/**
	 * The msisdn is sent back so the input screen can show it again.
	 */
	private void toBack(){
		Intent intent = new Intent(this, InputMsisdnActivity.class);
		intent.putExtra("msisdn", msisdn);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_right:
			if(parameter==null){
				Toast.makeText(this, "获取信息失败，请重新获取！", Toast.LENGTH_LONG).show();
				return;
			}
			//跳转到申请页面
			Intent intent = new Intent(DescriptionActivity.this, ConfirmInputActivity.class);
			intent.putExtra("parameter", parameter);
			startActivity(intent);
			finish();
			break;
		case R.id.btn_back:
			toBack();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.description);
        StatService.setSessionTimeOut(600);

		((Button)findViewById(R.id.btn_back)).setOnClickListener(this);
		((TextView)findViewById(R.id.tv_title)).setText("注册");

		Button btnRight = (Button)findViewById(R.id.btn_right);
		btnRight.setText("继续");
		btnRight.setOnClickListener(this);

		descriptionView = (TextView)this.findViewById(R.id.tv_description);

       msisdn = this.getIntent().getStringExtra("msisdn");
       numInfo=(CentralNumInfo )getIntent().getSerializableExtra("numInfoBody");
	   parameter= (ApplyParameter) getIntent().getSerializableExtra("parameter");
	   // When a parameter is given, its msisdn replaces the extra and no request is started.
	   if(parameter != null){
		   msisdn = parameter.getMsisdn();
	   }else{
		   if(!NetUtil.checkNetOn(this)){
				Toast.makeText(this, "网络连接失败，请设置网络！", Toast.LENGTH_LONG).show();
				return;
			}
            ProgressDialog progressDialog = ProgressDialog.show(this, "", "正在获取数据...", true);
            progressDialog.setCancelable(true);
            // The handler receives the open dialog together with the task's result.
            DescriptionHandler handler = new DescriptionHandler(this , progressDialog);
            Thread t = new Thread(new DescriptionTask(this,handler));
            t.start();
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

	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {// 判断按下的键是否为back
        	toBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
