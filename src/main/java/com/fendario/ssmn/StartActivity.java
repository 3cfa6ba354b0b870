/*
 * Launch screen with no layout of its own. It compares the version code stored under "isnewbie"
 * with the installed one. On a higher installed code it saves that code and starts a contact sync
 * thread; a stored code above the installed one is simply overwritten. It then opens the newbie
 * help screen unless "isreg" is true, in which case NewbieHelpActivity.autoLogin takes over.
 */
package com.fendario.ssmn;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.fendario.ssmn.client.ContactSyncThread;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.introduction.NewbieHelpActivity;
import com.caltario.file.SharedPreferencesUtil;

public class StartActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int intVersionNum = 0;
		int currentVersionCode = 0;
		try{
			intVersionNum = SharedPreferencesUtil.loadInt(getApplicationContext(), "isnewbie");
			// A stored value of 0 or below is treated as a first launch, normalised to 0, and
			// reported as a stats record.
			if (intVersionNum <= 0){
				intVersionNum = 0;
				ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_STATS, null);
			}			
			currentVersionCode = this.getPackageManager().getPackageInfo(this.getPackageName(),0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("StartActivity", e.getMessage(), e);
		} catch (Exception e) {
			Log.e("StartActivity", e.getMessage(), e);
		}
		// Stored 0 with installed 5 saves 5 and syncs contacts; stored 5 with installed 5 does
		// nothing. If the package lookup failed, currentVersionCode stays 0, so any positive
		// stored value is overwritten with 0.
		if(intVersionNum < currentVersionCode){
			try {
				SharedPreferencesUtil.saveInt(getApplicationContext(), "isnewbie", currentVersionCode);
			} catch (Exception e) {
				Log.e("StartActivity","保存产品介绍数据失败");
				e.printStackTrace();
			}
			new ContactSyncThread(this).startThread();
		}else if(intVersionNum > currentVersionCode){
			SharedPreferencesUtil.saveInt(getApplicationContext(), "isnewbie", currentVersionCode);
		}
		
		// 登录或者是产品介绍
		boolean isReg = SharedPreferencesUtil.loadBoolean(this, "isreg");
		// Whichever branch runs, this activity always ends up leaving: the help screen is followed
		// by finish(), and autoLogin receives this activity.
		if(!isReg){
			startActivity(new Intent(this, NewbieHelpActivity.class));
			this.finish();
		}else{
			NewbieHelpActivity.autoLogin(this);
		}
	}
}
