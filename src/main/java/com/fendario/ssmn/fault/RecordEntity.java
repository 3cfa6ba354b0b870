/*
 * One errorrec row prepared for sending: occurrence time, level text, a description cut to 1024
 * characters, and the app's versionCode read from the package manager when the object is built.
 */
package com.fendario.ssmn.fault;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public final class RecordEntity {

	private String occurTime;

	private String errorLevel;

	private String recordDetail;

	private int curVersion;

	public RecordEntity() {
	}

	public RecordEntity(Context context, String errorLevel,
			String recordType, String info, String occurTime) {
		this.occurTime = occurTime;
		this.errorLevel = errorLevel;
		if (info == null) {
			info = "";
		}
		// Example: a 2024-character description keeps its first 1024; a null one becomes empty.
		this.recordDetail = info.length() > 1024 ? info.substring(0, 1024):info;
		try {
			this.curVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, curVersion stays 0 and the failure itself is stored as
			// an error record through ErrorReporter.
			Log.e("RecordEntity", e.getMessage(), e);
			ErrorReporter.registerErrorRecord(ErrorLevel.ERROR_LEVEL_ERROR,
					e, context, null);
		}
	}

	public int getCurversion() {
		return this.curVersion;
	}

	public String getErrorlevel() {
		return this.errorLevel;
	}

	public String getOccurtime() {
		return this.occurTime;
	}

	public String getRecorddetail() {
		return this.recordDetail;
	}

	public void setCurversion(int curVersion) {
		this.curVersion = curVersion;
	}

	public void setErrorlevel(String errorLevel) {
		this.errorLevel = errorLevel;
	}

	public void setOccurtime(String occurTime) {
		this.occurTime = occurTime;
	}

	public void setRecorddetail(String recordDetail) {
		this.recordDetail = recordDetail;
	}
}
