/*
 * Carries one long controlTime and five string fields behind plain accessors; nothing here parses
 * or checks the strings, so whatever format they follow comes from the code that fills them.
 */
package com.fendario.ssmn.message;

public final class ControlInfo {

	private long controlTime;

	private String errorSwitch;

	private String locationInfo;

	/**
	 * pushCount is a String rather than a number, so a caller that needs a count has to convert it
	 * and handle null or non-numeric text itself.
	 */
	private String pushCount;

	private String pushInfo;

	private String statusInfo;

	public final long getControlTime() {
		return this.controlTime;
	}

	public final String getErrorSwitch() {
		return this.errorSwitch;
	}

	public final String getLocationInfo() {
		return this.locationInfo;
	}

	public final String getPushCount() {
		return this.pushCount;
	}

	public final String getPushInfo() {
		return this.pushInfo;
	}

	public final String getStatusInfo() {
		return this.statusInfo;
	}

	public final void setControlTime(long controlTime) {
		this.controlTime = controlTime;
	}

	public final void setErrorSwitch(String errorSwitch) {
		this.errorSwitch = errorSwitch;
	}

	public final void setLocationInfo(String locationInfo) {
		this.locationInfo = locationInfo;
	}

	public final void setPushCount(String pushCount) {
		this.pushCount = pushCount;
	}

	public final void setPushInfo(String pushInfo) {
		this.pushInfo = pushInfo;
	}

	public final void setStatusInfo(String statusInfo) {
		this.statusInfo = statusInfo;
	}
}
