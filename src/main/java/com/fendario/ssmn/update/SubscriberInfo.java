/*
 * Plain data holder for the newest-version response body. It stores the app code and name, version
 * name, type and code, download URL and update log as strings, each with a getter and setter.
 * ActivityUpdater reads the version code, version name, URL and log, parsing the version code text
 * into an int itself.
 */
package com.fendario.ssmn.update;

public final class SubscriberInfo {
	private String updatelog;

	private String appcode;

	private String appname;

	private String versionname;

	private String versiontype;

	private String versioncode;

	private String appurl;

	public final String getAppcode() {
		return appcode;
	}

	public final String getAppname() {
		return appname;
	}

	public final String getAppurl() {
		return appurl;
	}

	public final String getUpdatelog() {
		return updatelog;
	}

	public final String getVersioncode() {
		return versioncode;
	}

	public final String getVersionname() {
		return versionname;
	}

	public final String getVersiontype() {
		return versiontype;
	}

	public final void setAppcode(String appcode) {
		this.appcode = appcode;
	}

	public final void setAppname(String appname) {
		this.appname = appname;
	}

	public final void setAppurl(String appurl) {
		this.appurl = appurl;
	}

	public final void setUpdatelog(String updatelog) {
		this.updatelog = updatelog;
	}

	public final void setVersioncode(String versioncode) {
		this.versioncode = versioncode;
	}

	public final void setVersionname(String versionname) {
		this.versionname = versionname;
	}

	public final void setVersiontype(String versiontype) {
		this.versiontype = versiontype;
	}
}
