/*
 * Plain mutable record for one call log row, with no logic of its own. Nothing is validated, so
 * any text field may be null, and count and imgId stay 0 until they are set.
 */
package com.fendario.ssmn.calllog;

public final class CallLogEntry {
	private String key;
	private String msisdn;
	/**
	 * Put into the call detail tab's intent as the desnum extra when a list row is clicked.
	 */
	private String desnum;
	/**
	 * Shown in the row followed by the count in parentheses, and also passed to the detail tab as
	 * the name extra.
	 */
	private String name;
	private String callType;
	private String callDuration;
	private String areaName;
	/**
	 * Shown as-is in the row's date view, so it must already be formatted text.
	 */
	private String callStartTime;
	private String streamNumber;
	private String callingAddress;
	private String originalCalled;
	private String endReason;
	/**
	 * Rendered after the name by CallLogAdapter; for example, count 3 with name Home gives
	 * Home(3).
	 */
	private long count;
	/**
	 * Drawable resource id passed directly to ImageView.setImageResource for the row icon.
	 */
	private int imgId;

	public final String getAreaName() {
		return areaName;
	}

	public final String getCallDuration() {
		return callDuration;
	}

	public final String getCallStartTime() {
		return callStartTime;
	}

	public final String getCallType() {
		return callType;
	}

	public final String getCallingAddress() {
		return callingAddress;
	}

	public final long getCount() {
		return count;
	}

	public final String getDesnum() {
		return desnum;
	}

	public final String getEndReason() {
		return endReason;
	}

	public final int getImgId() {
		return imgId;
	}

	public final String getKey() {
		return key;
	}

	public final String getMsisdn() {
		return msisdn;
	}

	public final String getName() {
		return name;
	}

	public final String getOriginalCalled() {
		return originalCalled;
	}

	public final String getStreamNumber() {
		return streamNumber;
	}

	public final void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public final void setCallDuration(String callDuration) {
		this.callDuration = callDuration;
	}

	public final void setCallStartTime(String callStartTime) {
		this.callStartTime = callStartTime;
	}

	public final void setCallType(String callType) {
		this.callType = callType;
	}

	public final void setCallingAddress(String callingAddress) {
		this.callingAddress = callingAddress;
	}

	public final void setCount(long count) {
		this.count = count;
	}

	public final void setDesnum(String desnum) {
		this.desnum = desnum;
	}

	public final void setEndReason(String endReason) {
		this.endReason = endReason;
	}

	public final void setImgId(int imgId) {
		this.imgId = imgId;
	}

	public final void setKey(String key) {
		this.key = key;
	}

	public final void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setOriginalCalled(String originalCalled) {
		this.originalCalled = originalCalled;
	}

	public final void setStreamNumber(String streamNumber) {
		this.streamNumber = streamNumber;
	}
}
