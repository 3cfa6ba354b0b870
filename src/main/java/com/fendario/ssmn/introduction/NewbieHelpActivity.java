/*
 * Shows a multi-page help screen in a MyScrollLayout and decides where the app goes next, either
 * from its enter button or when another screen calls in. The static autoLogin first calls
 * checkLogined, which fills the shared static loginModel and loginStatus from saved preferences or
 * from the SD-card login file. autoLogin then reads those fields to choose between auto-login, the
 * auth-status screen and the main tabs, and finishes the calling activity. Paging state lives in
 * pageCount and currentPage, which layout callbacks and page-button taps update.
 */
package com.fendario.ssmn.introduction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.StartActivity;
import com.fendario.ssmn.a.CentralNumInfo;
import com.fendario.ssmn.apply.AutoLoginHelper;
import com.fendario.ssmn.auth.AuthValidateStatusActivity;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.login.account.LoginStatus;
import com.caltario.file.FileUtil;
import com.caltario.file.SharedPreferencesUtil;
import com.caltario.obj.Base64Util;
import com.caltario.text.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * 新手帮助
 */
public class NewbieHelpActivity extends Activity implements View.OnClickListener,
		OnViewChangeListener {
	private MyScrollLayout scrollLayout;
	private int      pageCount;
	private int      currentPage;
	private String   off;
	private CentralNumInfo numInfo;
	private String viewType;
	/**
	 * Shared between checkLogined and autoLogin, so checkLogined must run first. loginStatus is
	 * reassigned only when no loginModel was found, so it can keep a value from an earlier call.
	 */
	private static LoginModel loginModel;
	private static LoginStatus loginStatus;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newbie_help);

		scrollLayout = ((MyScrollLayout) findViewById(R.id.ScrollLayout));
		// Each child view of the layout counts as one page, so valid indexes run from 0 to
		// pageCount - 1.
		pageCount = scrollLayout.getChildCount();
		currentPage = 0;
		scrollLayout.SetOnViewChangeListener(NewbieHelpActivity.this);
		
		numInfo = (CentralNumInfo) getIntent().getSerializableExtra("getNumInfoBody");
		off = getIntent().getStringExtra("off");
		viewType = getIntent().getStringExtra("view_type");

		Button comeinButton = ((Button) findViewById(R.id.btn_comein));
		// Only the exact string "0" gives the back-style button that just closes this screen. Null
		// or any other value saves the registration flag and auto-logs in.
		if(off != null && off.equals("0")){
			comeinButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.entry_back));
			comeinButton.setOnClickListener(new FinishClickListener(this));
		}else{
			comeinButton.setOnClickListener(new EnterClickListener(this));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	
	private void setCurrentPage(int num) {
		// Out-of-range or unchanged indexes are ignored; with 3 pages, an index of 3 or -1 leaves
		// currentPage as it is.
		if (num < 0 || num > pageCount - 1 || currentPage == num) {
			return;
		} else {
			currentPage = num;
		}
		return;
	}

	public void OnViewChange(int paramInt) {
		setCurrentPage(paramInt);
	}

	public void onClick(View v) {
		// Every clicked view must carry an Integer page index as its tag, or the cast fails.
		int i = ((Integer) v.getTag()).intValue();
		setCurrentPage(i);
		scrollLayout.snapToScreen(i);
	}
	
	/**
	 * 自动登录
	 *
	 * @param context 上下文
	 */
	public static void autoLogin(final Context context) {

		boolean isLogined = checkLogined(context);
		Activity activity = null;
		// The context must be this activity or a StartActivity; any other type fails the cast.
		if ("com.fendario.ssmn.introduction.NewbieHelpActivity".equals(context.getClass().getName())) {
			activity = (NewbieHelpActivity)context;
		}else {
			activity = (StartActivity)context;
		}
		if (isLogined) {
			// A saved LoginStatus without a saved LoginModel starts a fresh auto-login for that
			// status's number.
			if(loginModel == null && loginStatus != null) {
				new AutoLoginHelper(activity,null, loginStatus.getMsisdn()).autoLogin();
			}else {
				System.out.println("用户状态："+loginModel.getUserType());
				// The auth-status screen opens only when all four checks hold; otherwise the user
				// lands on the main tabs.
				if (1 != loginModel.getAuthStatus() && loginModel.getState() != null && 5 != loginModel.getState().intValue() && loginModel.getUserType() == 0) {
					context.startActivity(new Intent(context, AuthValidateStatusActivity.class));
				} 	else
					context.startActivity(new Intent(context, MainTabActivity.class));
				}
			if (activity != null && !activity.isFinishing())
				activity.finish();
		} else {
			context.startActivity(new Intent(context, MainTabActivity.class));
			Activity activity2 = null;
			if ("com.fendario.ssmn.introduction.NewbieHelpActivity".equals(context.getClass().getName())) {
				activity2 = (NewbieHelpActivity)context;
			}else {
				activity2 = (StartActivity)context;
			}
			if (activity2 != null && !activity2.isFinishing())
				activity2.finish();
		}
	}

	public static boolean checkLogined(final Context ctx) {
		// Cleared first, so a failed preference load leaves it null rather than holding a value
		// from an earlier call.
		loginModel = null;
		String simId = null;
		try {
			loginModel = (LoginModel) SharedPreferencesUtil.LoadData(ctx, "loginModel");
			simId = SharedPreferencesUtil.loadString(ctx, "sim_id");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String currentSimId = null;
		currentSimId = SsmnClientApi.getSimId(ctx);
		// With a saved model, the user counts as logged in when no SIM id was stored, or when the
		// stored id equals the current one. A stored "A" against a current "B", or against a null
		// current id, gives false.
		if (loginModel != null) {
			if (simId == null) {
				return true;
			} else if (simId != null && currentSimId != null) {
				if (simId.equals(currentSimId)) {
					return true;
				}
			}
		} else {
			// Without a saved model, the decision falls to the SD-card file that
			// LoginResultHandler writes after a verified login.
			loginStatus = getSDLogined();
			if (loginStatus != null && loginStatus.isLogined()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Reads Base64 text from ssmn/login.bin, decodes it and deserializes one LoginStatus. A
	 * missing or empty file, or any read, decode or class error, gives null, and any exception is
	 * logged.
	 */
	public static LoginStatus getSDLogined() {

		ByteArrayInputStream bis = null;
		ObjectInputStream ois = null;

		LoginStatus resp = null;
		try {
			String data = FileUtil.readFromSD(File.separator + "ssmn"
					+ File.separator + "login.bin");
			if (StringUtil.isEmptyOrNull(data))
				return null;
			byte[] base64 = Base64Util.decode(data);
			bis = new ByteArrayInputStream(base64);
			ois = new ObjectInputStream(bis) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc)
						throws IOException, ClassNotFoundException {
					// Accepts only classes assignable from LoginStatus, meaning LoginStatus or its
					// supertypes, or classes in java.lang; any other class in the stream aborts
					// the read.
					Class<?> cls = super.resolveClass(desc);
					if (cls.isAssignableFrom(LoginStatus.class)
							|| cls.getName().startsWith("java.lang.")) {
						return cls;
					}
					throw new InvalidClassException(desc.getName(), "Unexpected class in login data");
				}
			};
			resp = (LoginStatus) ois.readObject();

		} catch (Exception e) {
			android.util.Log.e("NewbieHelpActivity", e.getMessage(), e);
		} finally {
			// Both streams are closed even after an error; a failure while closing is only
			// printed.
			try {
				if (ois != null)
					ois.close();
				if (bis != null)
					bis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return resp;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 如果返回键按下
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0 && !"more".equals(viewType)) {
			Log.i("NewbieHelpActivity", "come in button is clicked");
			Intent intent = new Intent(NewbieHelpActivity.this, MainTabActivity.class);
			// numInfo is passed on under the same extra name it arrived with.
			intent.putExtra("getNumInfoBody", numInfo);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
