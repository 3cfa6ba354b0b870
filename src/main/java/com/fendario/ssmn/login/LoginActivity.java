/*
 * Lets the user request an SMS verification code for the number passed in, then log in with it.
 * Each request shows a cancelable progress dialog, starts a Timer that fires every second, and
 * runs the network call on its own thread, which reports back through a Handler. The flags
 * awaitingResponse and responseExpected and the counters elapsedSeconds and timeoutSeconds are
 * shared with the helper classes in this package. They let the code tell a timeout from a normal
 * result and ignore results that arrive after the dialog has closed.
 */
package com.fendario.ssmn.login;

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
import com.fendario.ssmn.InputMsisdnActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.a.CentralNumInfo;
import com.fendario.ssmn.client.ClientUtil;
import com.fendario.ssmn.login.account.LoginStatus;
import com.fendario.ssmn.util.DbHelper;
import com.fendario.ssmn.util.NetUtil;
import com.fendario.ssmn.util.TimerUtil;
import com.caltario.ValidatorUtil;
import com.caltario.file.SharedPreferencesUtil;
import com.caltario.obj.Base64Util;
import com.caltario.text.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends Activity implements View.OnClickListener {
	EditText codeInput;
	Button getCodeButton;
	private Button loginButton;

	String codeSendResult;
	/** 发送短信验证码 */
	Thread codeThread;
	ProgressDialog codeProgress;
	int elapsedSeconds = 0;
	int timeoutSeconds = 50;
	Timer countdownTimer = null;
	/**
	 * Timer for the current wait; replaced on each request and cancelled by DismissTimeoutListener
	 * after a login wait and in onDestroy.
	 */
	Timer timer;
	
	/** 登录线程 */
	Thread loginThread;
	ProgressDialog loginProgress;

	CentralNumInfo numInfo;
	String msisdn;
	/**
	 * Static, so it outlives any single instance; while it is above 0, onBtnGetPass does nothing,
	 * and onDestroy sets it back to 0.
	 */
	static int codeWaitSeconds;
	/**
	 * awaitingResponse stays true until a result arrives, which lets the dismiss listener
	 * recognise a timeout; responseExpected turns false once the dialog closes, so a late result
	 * is ignored.
	 */
	boolean awaitingResponse = true;
	boolean responseExpected = true;

	// 按限制秒数启动验证码倒计时
	void startLimitTimer(Integer limitSeconds) {
		// A null or non-positive limit only logs an error and starts no countdown.
		if (limitSeconds != null && limitSeconds.intValue() > 0) {
			try {
				countdownTimer = new Timer();
				CountdownHandler listener = new CountdownHandler(this);
				// The task first runs after 1 ms, then every 1000 ms. If scheduling throws,
				// countdownTimer is reset to null.
				countdownTimer.schedule(TimerUtil.timeListener(limitSeconds.intValue(), listener), 1L, 1000L);
			} catch (Exception ex) {
				countdownTimer = null;
				ex.printStackTrace();
			}
		} else {
			Log.e("LoginActivity", "验证码限制秒数小于零");
		}
	}

	// 每秒计数一次，超时后关闭对应的等待对话框
	void timeListener(String type) {
		elapsedSeconds++;
		Log.i("timeListener", "timeListener " + String.valueOf(elapsedSeconds));
		// With timeoutSeconds at 50, the 51st tick raises elapsedSeconds to 51, which is clamped
		// back to 50 before the dialog is dismissed. DismissTimeoutListener tests that equality to
		// decide on the timeout toast.
		if (elapsedSeconds > timeoutSeconds) {
			elapsedSeconds = timeoutSeconds;
			// "pwd" selects the code-request dialog; any other type, such as CountdownTask's
			// "login", selects the login dialog.
			if ("pwd".equals(type)) {
				codeProgress.dismiss();
			} else {
				loginProgress.dismiss();
			}
			Log.e("++++++++++++++++++++", "等待超时+++++++++++++");
		}
	}

	// 验证码结果已返回
	void onCodeResultReceived() {
		awaitingResponse = false;
	}

	// 等待框已关闭，之后的返回结果不再处理
	void onProgressDismissed() {
		responseExpected = false;
	}

	/**
	 * Null-tolerant helper that asks a worker thread to stop by interrupting it.
	 */
	static void taskDestroy(Thread thread) {
		if (thread != null)
			thread.interrupt();
	}

	/**
	 * Passes the current number back under "msisdn", then closes this screen.
	 */
	private void returnToMsisdnInput() {
		Intent intent = new Intent(this, InputMsisdnActivity.class);
		intent.putExtra("msisdn", msisdn);
		startActivity(intent);
		this.finish();
	}
	
	/**
	 * Java-serializes the LoginStatus and Base64-encodes the bytes, the format that
	 * NewbieHelpActivity.getSDLogined decodes. Any failure is logged and yields null.
	 */
	public static String getBase64Str(LoginStatus loginStatus) {

		ByteArrayOutputStream bos = null;
		ObjectOutputStream os = null;
		String loginBase64Str = null;
		try {
			bos = new ByteArrayOutputStream();
			os = new ObjectOutputStream(bos);
			os.writeObject(loginStatus);
			byte[] yourBytes = bos.toByteArray();
			loginBase64Str = Base64Util.encode(yourBytes);
		} catch (Exception e) {
			Log.e("LoginActivity", e.getMessage(), e);
		}
		return loginBase64Str;

	}

	//获取验证码按钮点击事件
	public void onBtnGetPass() {
		if (codeWaitSeconds > 0)
			return;
		if (!NetUtil.checkNetOn(this)) {
			Toast.makeText(this, "网络连接失败，请设置网络！",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// A new request resets both flags and the tick count, so state from an earlier request can
		// neither suppress this result nor trigger a false timeout.
		responseExpected = true;
		awaitingResponse = true;
		elapsedSeconds = 0;
		//添加网络请求提示Dialog
		codeProgress = new ProgressDialog(this);
		codeProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		codeProgress.setMessage("正在获取验证码...");
		codeProgress.setCancelable(true);
		codeProgress.setOnDismissListener(new DismissListener(this));
		codeProgress.show();
		
		TimerTask task = new PwdTimerTask(this);
		timer = new Timer();
		timer.schedule(task, 1, 1000);

		Handler codeHandler = new ConfirmResultHandler(this);
		//发送获取验证码请求
		ConfirmCodeTask runnable = new ConfirmCodeTask(this, codeHandler);
		codeThread = new Thread(runnable);
		codeThread.start();
	}

	//登录按钮点击事件
	public void onBtnLogin() {
		// Checks run in this order: number format, non-empty code, exactly 6 characters, a code
		// request that returned "0000", then connectivity. The first failure shows a toast and
		// stops.
		if (!ValidatorUtil.checkMsisdn(msisdn)) {
			Toast.makeText(this, "您输入的号码有误，请重新输入！", Toast.LENGTH_LONG).show();
			return;
		}

		String verifyCode = codeInput.getText().toString();

		if (StringUtil.isEmptyOrNull(verifyCode)) {
			Toast.makeText(this, "请输入获取到的验证码！", Toast.LENGTH_LONG).show();
			return;
		}

		if (verifyCode.length() != 6) {
			Toast.makeText(this, "您输入的验证码有误，请重新输入！", Toast.LENGTH_LONG).show();
			return;
		}

		if (!"0000".equals(codeSendResult)) {
			Toast.makeText(this, "请先获取验证码再登录！", Toast.LENGTH_LONG).show();
			return;
		}

		if (!NetUtil.checkNetOn(this)) {
			Toast.makeText(this, "网络连接失败，请设置网络！",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Same reset as for a code request, done before the dialog, timer and thread start.
		responseExpected = true;
		awaitingResponse = true;
		elapsedSeconds = 0;
		loginProgress = new ProgressDialog(this);
		loginProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loginProgress.setMessage("正在登录...");
		loginProgress.setCancelable(true);
		// However the dialog closes (timeout, user cancel or result), DismissTimeoutListener stops
		// the timer and the login thread.
		loginProgress.setOnDismissListener(new DismissTimeoutListener(this));
		loginProgress.show();
		TimerTask task = new CountdownTask(this);
		timer = new Timer();
		timer.schedule(task, 1, 1000);
		// Built on the UI thread, so LoginResultHandler handles VerifyMsisdnRunnable's message
		// there.
		final Handler loginHandler = new LoginResultHandler(this);
		VerifyMsisdnRunnable runnable = new VerifyMsisdnRunnable(this, loginHandler);
		loginThread = new Thread(runnable);
		loginThread.start();
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnGetPass:
			ClientUtil.Vibrate(this, 50L);
			onBtnGetPass();
			break;
		case R.id.btnLogin:
			onBtnLogin();
			break;
		}
	}

	protected void onCreate(Bundle savedinstancestate) {
		super.onCreate(savedinstancestate);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		StatService.setSessionTimeOut(10 * 60);
		((TextView) findViewById(R.id.textViewTitle)).setText("登录");

		codeInput = (EditText) findViewById(R.id.txtPassword);
		getCodeButton = (Button) findViewById(R.id.btnGetPass);
		loginButton = (Button) findViewById(R.id.btnLogin);
		getCodeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);

		// Missing extras or a null numInfo throw inside this block; the error is printed and setup
		// continues, so the code request below still runs.
		try {
			msisdn = this.getIntent().getStringExtra("msisdn");
			numInfo = (CentralNumInfo) getIntent().getSerializableExtra(
					"numInfoBody");
			// The server address from numInfo is saved under "ServerUrl" before any request is
			// made.
			SharedPreferencesUtil.saveString(this, "ServerUrl",
					numInfo.getHomeurl());
			((TextView) findViewById(R.id.tv_confirmLimit)).setText("每天可以获取"
					+ numInfo.getLimit() + "次验证码");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// A code is requested as soon as the screen opens, with no tap needed.
		onBtnGetPass();
	}

	protected void onDestroy() {
		super.onDestroy();
		DbHelper.closeDb();
		// codeWaitSeconds is static, so it must be reset here, or a new LoginActivity would still
		// block code requests.
		codeWaitSeconds = 0;
		// Both timers are cancelled so that no tick reaches this destroyed activity.
		TimerUtil.timerCancel(timer);
		TimerUtil.timerCancel(countdownTimer);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, like toBack, returns to number entry instead of just closing this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			returnToMsisdnInput();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	public void toBack(View view) {
		returnToMsisdnInput();
	}
}
