/*
 * Holds one call entry as three strings and four longs behind plain getters and setters; the class
 * is final, so no subclass can change how its values are stored or read.
 */
package com.fendario.ssmn.message;

public final class CallRecord {

	private String areaName;

	/**
	 * The long fields read as 0 when never set rather than null, so a zero callDuration,
	 * callStartTime, endReason or streamNumber cannot be told apart from a value that was never
	 * filled in.
	 */
	private long callDuration;

	private long callStartTime;

	private String callingAddress;

	private long endReason;

	private String originalCalled;

	private long streamNumber;

	public final String getAreaName() {
		return this.areaName;
	}

	public final long getCallDuration() {
		return this.callDuration;
	}

	public final long getCallStartTime() {
		return this.callStartTime;
	}

	public final String getCallingAddress() {
		return this.callingAddress;
	}

	public final long getEndReason() {
		return this.endReason;
	}

	public final String getOriginalCalled() {
		return this.originalCalled;
	}

	public final long getStreamNumber() {
		return this.streamNumber;
	}

	public final void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public final void setCallDuration(long callDuration) {
		this.callDuration = callDuration;
	}

	public final void setCallStartTime(long callStartTime) {
		this.callStartTime = callStartTime;
	}

	public final void setCallingAddress(String callingAddress) {
		this.callingAddress = callingAddress;
	}

	public final void setEndReason(long endReason) {
		this.endReason = endReason;
	}

	public final void setOriginalCalled(String originalCalled) {
		this.originalCalled = originalCalled;
	}

	public final void setStreamNumber(long streamNumber) {
		this.streamNumber = streamNumber;
	}
}
