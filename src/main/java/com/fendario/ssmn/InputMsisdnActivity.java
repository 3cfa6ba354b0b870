/*
 * Collects a mobile number, checks that it is non-empty and passes ValidatorUtil.checkMsisdn, then
 * asks the server about that number through AutoLoginHelper. NumInfoHandler handles the reply and
 * writes back into this activity's package-visible fields: it reads msisdn, builds applyParams,
 * and on an upgrade demand sets upgradeRequired and upgradeUrl. After that, Next only reopens the
 * upgrade prompt. Back returns to the main tab screen.
 */
package com.fendario.ssmn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.apply.ApplyParameter;
import com.fendario.ssmn.apply.AutoLoginHelper;
import com.fendario.ssmn.update.ActivityUpdater;
import com.fendario.ssmn.util.DbHelper;
import com.caltario.ValidatorUtil;
import com.caltario.text.StringUtil;

/**
 * 输入手机号码Activty
 * 
 */
public class InputMsisdnActivity extends Activity implements View.OnClickListener {
	
	private EditText msisdnInput;
	/**
	 * Refreshed on each Next press; NumInfoHandler and SelectLoginOkListener read it to pass the
	 * number on.
	 */
	String msisdn = null;
	ApplyParameter applyParams;
	
	/**
	 * Set only by NumInfoHandler and never cleared in this class, so once true, every later Next
	 * press shows the upgrade prompt instead of querying again.
	 */
	boolean upgradeRequired;
	String upgradeUrl;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			if(upgradeRequired){
				ActivityUpdater updater = new ActivityUpdater(
						InputMsisdnActivity.this,new Handler());
				updater.UpdateTishi(upgradeUrl);
				return;
			}
			// Becomes true only for non-empty input that passes checkMsisdn. Empty input and
			// invalid input each get their own toast and send no request.
			boolean isNext = false;
			msisdn = msisdnInput.getText().toString();
			if(StringUtil.isEmptyOrNull(msisdn)){
				Toast.makeText(InputMsisdnActivity.this, "请输入手机号码！", Toast.LENGTH_LONG).show();
			}else if(ValidatorUtil.checkMsisdn(msisdn)){
				isNext = true;
			}else{
				Toast.makeText(InputMsisdnActivity.this, "您输入的号码有误，请重新输入！", Toast.LENGTH_LONG).show();
			}
			
			if(isNext){
				ProgressDialog pd = ProgressDialog.show(InputMsisdnActivity.this,
						null, "处理中...", true);
				pd.setCancelable(true);
				// The progress dialog goes to NumInfoHandler, which dismisses it when the reply
				// arrives.
				new AutoLoginHelper(InputMsisdnActivity.this,null,msisdn).getNumInfoThread(
						new NumInfoHandler(InputMsisdnActivity.this, pd));
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.test_apply);
		StatService.setSessionTimeOut(600);

		TextView titleTextView = (TextView) findViewById(R.id.textViewTitle);
		titleTextView.setText("请输入手机号码");

		msisdnInput = (EditText) findViewById(R.id.et_msisdn);
		Button nextButton = (Button) findViewById(R.id.btn_next);
		findViewById(R.id.login_notice);

		nextButton.setOnClickListener(InputMsisdnActivity.this);

		// Pre-fills the field when the launching intent carries a non-empty "msisdn" extra.
		String defaultMsisdn = this.getIntent().getStringExtra("msisdn");
		if (!StringUtil.isEmptyOrNull(defaultMsisdn)) {
			msisdnInput.setText(defaultMsisdn);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DbHelper.closeDb();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean exitFlag = false;
		// The repeat-count check makes a held Back key navigate once; returning true stops default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			toBack(null);
			exitFlag = true;
		} else {
			exitFlag = super.onKeyDown(keyCode, event);
		}
		return exitFlag;
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);  	// 百度统计
	}
	
	public void toBack(View view) {
		startActivity(new Intent(this, MainTabActivity.class));
		this.finish();
	}
	
}
