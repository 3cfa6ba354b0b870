/*
 * Logs the user out by clearing the in-memory user and stored login entries, saving a logged-out
 * status to the SD card and stopping the background polling thread. The quiteLogin overloads do
 * this first, then open the main tab screen, optionally passing a reason, and close the current
 * screen.
 */
package com.fendario.ssmn.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.ScheduleTaskThread;
import com.fendario.ssmn.introduction.NewbieHelpActivity;
import com.fendario.ssmn.login.LoginActivity;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.login.account.LoginStatus;
import com.fendario.ssmn.service.MyService;
import com.caltario.file.SharedPreferencesUtil;
import com.caltario.file.WRITE_MODE;
import com.caltario.text.StringUtil;

/**
 * 注销用户登录的工具类
 */
public final class LoginUtil {
	/**
	 * 注销登录并删除登录掉的信息，但不退出程序
	 * @param loginModel 用户登录信息模型
	 * @param act 当前界面
	 */
	public static void deleteLoginInfo(LoginModel loginModel, Activity act) {
		// All steps share one try block, so an exception at any step skips every step after it and
		// is only printed.
		try {
			// The static user and the stored login and server entries are cleared only when a
			// model is passed; the status file, thread stop and "alertUpdate" removal run either
			// way.
			if (loginModel != null) {
				ScheduleTaskThread.user = null;
			    SharedPreferencesUtil.DeleteData(act, "loginModel");
				SharedPreferencesUtil.DeleteData(act,"ServerUrl");	
		    }
			
			LoginStatus lStatus = NewbieHelpActivity.getSDLogined();
			if (lStatus != null)
				lStatus.setLogined(false);

			// Rewrites login.bin under "ssmn" with the string from getBase64Str for the status
			// that was just set to not logged in.
			SdCardUtil.writeTextToSD("ssmn", "login.bin",
					LoginActivity.getBase64Str(lStatus),
					 WRITE_MODE.COVER, act);
			// The polling thread is reached through MyService's static field; when it is null
			// nothing is stopped and only an error is logged.
			ScheduleTaskThread scheduleTaskThread = MyService.syncThread;
			if (scheduleTaskThread != null)
				scheduleTaskThread.stopThread();
			else
				Log.e("LoginUtil", "轮询线程为空");
			SharedPreferencesUtil.DeleteData(act,"alertUpdate");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 注销登录并删除登录掉的信息，然后回到主界面
	 * @param loginModel 用户登录信息模型
	 * @param act 当前界面
	 */
	public static void quiteLogin(LoginModel loginModel, Activity act) {
		quiteLogin(loginModel, act, null);
	}
	
	/**
	 * 注销登录并删除登录掉的信息，然后回到主界面
	 * @param loginModel 用户登录信息模型
	 * @param act 当前界面
	 * @param blackLogoutReason 注销登录的原因，不为空时传给主界面
	 */
	public static void quiteLogin(LoginModel loginModel, Activity act, String blackLogoutReason) {
		// Cleanup finishes before the main screen starts, and act is finished afterwards so it
		// does not stay behind the new screen.
		deleteLoginInfo(loginModel, act);
		Intent intent = new Intent(act, MainTabActivity.class);
		// The "black_logout" extra is added only for a non-empty reason; the two-argument overload
		// passes null and skips it.
		if (!StringUtil.isEmptyOrNull(blackLogoutReason)) {
			intent.putExtra("black_logout",blackLogoutReason);
		}
		act.startActivity(intent);
		act.finish();
	}
}
