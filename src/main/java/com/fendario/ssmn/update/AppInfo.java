/*
 * Keeps the APK file name and package name as shared static state, and reads the app name and the
 * version code and name for packageName from the PackageManager.
 */
package com.fendario.ssmn.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.fendario.ssmn.R;

public final class AppInfo {
	// 应用程序APK文件名
	public static String apkFileName = null;
	// 应用程序包名
	public static String packageName = null;

	public static String getAppName(Context ctx) {
		return ctx.getResources().getText(R.string.app_name).toString();
	}

	/**
	 * packageName must be set beforehand; a NameNotFoundException is logged and yields -1.
	 */
	public static int getVerCode(Context ctx) {
		int verCode = -1;
		try {
			verCode = ctx.getPackageManager().getPackageInfo(
					packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("Config", String.valueOf(e.getMessage()));
		}
		return verCode;
	}

	/**
	 * Returns an empty string when the package lookup fails.
	 */
	public static String getVerName(Context ctx) {
		String verName = "";
		try {
			verName = ctx.getPackageManager().getPackageInfo(
					packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("Config", String.valueOf(e.getMessage()));
		}
		return verName;
	}
}
