/*
 * Holds seventeen string settings behind plain accessors with no parsing or checks, combining
 * fields also found in LoginInfo with fields also found in ServiceConfig into a single object.
 */
package com.fendario.ssmn.message;

public final class SmsConfig {

	/**
	 * accessCode, allowCallWhenTurnOff, allowSMSWhenTurnOff, autoCode, autoSecondCall, ivr,
	 * localArea, smsAccessCode and smsSwitch share their names with LoginInfo fields, but no code
	 * here copies between the classes, so changing a value in one does not change the other.
	 */
	private String accessCode;

	private String allowCallWhenTurnOff;

	private String allowSMSWhenTurnOff;

	private String autoCode;

	private String autoSecondCall;

	private String ivr;

	private String localArea;

	/**
	 * noEnableNumMsg, payTime, sedConfirmMsg, sms2Switch, smsAccessCode and smsRegist share their
	 * names with ServiceConfig fields; smsAccessCode is the one name that appears in all three
	 * classes.
	 */
	private String noEnableNumMsg;

	private String payTime;

	/**
	 * regSmsAccessCode, unRegAccessCode and unRegCMD exist only in this class, so a caller that
	 * reads them needs a SmsConfig rather than a LoginInfo or ServiceConfig.
	 */
	private String regSmsAccessCode;

	private String sedConfirmMsg;

	private String sms2Switch;

	private String smsAccessCode;

	private String smsRegist;

	/**
	 * smsSwitch and sms2Switch are two independent strings with no link between them, so setting
	 * one leaves the other unchanged, and it stays null if it was never set.
	 */
	private String smsSwitch;

	private String unRegAccessCode;

	private String unRegCMD;

	public final String getAccessCode() {
		return this.accessCode;
	}

	public final String getAllowCallWhenTurnOff() {
		return this.allowCallWhenTurnOff;
	}

	public final String getAllowSMSWhenTurnOff() {
		return this.allowSMSWhenTurnOff;
	}

	public final String getAutoCode() {
		return this.autoCode;
	}

	public final String getAutoSecondCall() {
		return this.autoSecondCall;
	}

	public final String getIvr() {
		return this.ivr;
	}

	public final String getLocalArea() {
		return this.localArea;
	}

	public final String getNoEnableNumMsg() {
		return this.noEnableNumMsg;
	}

	public final String getPayTime() {
		return this.payTime;
	}

	public final String getRegSmsAccessCode() {
		return this.regSmsAccessCode;
	}

	public final String getSedConfirmMsg() {
		return this.sedConfirmMsg;
	}

	public final String getSms2Switch() {
		return this.sms2Switch;
	}

	public final String getSmsAccessCode() {
		return this.smsAccessCode;
	}

	public final String getSmsRegist() {
		return this.smsRegist;
	}

	public final String getSmsSwitch() {
		return this.smsSwitch;
	}

	public final String getUnRegAccessCode() {
		return this.unRegAccessCode;
	}

	public final String getUnRegCMD() {
		return this.unRegCMD;
	}

	public final void setAccessCode(String accessCode) {
		this.accessCode = accessCode;
	}

	public final void setAllowCallWhenTurnOff(String allowCallWhenTurnOff) {
		this.allowCallWhenTurnOff = allowCallWhenTurnOff;
	}

	public final void setAllowSMSWhenTurnOff(String allowSMSWhenTurnOff) {
		this.allowSMSWhenTurnOff = allowSMSWhenTurnOff;
	}

	public final void setAutoCode(String autoCode) {
		this.autoCode = autoCode;
	}

	public final void setAutoSecondCall(String autoSecondCall) {
		this.autoSecondCall = autoSecondCall;
	}

	public final void setIvr(String ivr) {
		this.ivr = ivr;
	}

	public final void setLocalArea(String localArea) {
		this.localArea = localArea;
	}

	public final void setNoEnableNumMsg(String noEnableNumMsg) {
		this.noEnableNumMsg = noEnableNumMsg;
	}

	public final void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public final void setRegSmsAccessCode(String regSmsAccessCode) {
		this.regSmsAccessCode = regSmsAccessCode;
	}

	public final void setSedConfirmMsg(String sedConfirmMsg) {
		this.sedConfirmMsg = sedConfirmMsg;
	}

	public final void setSms2Switch(String sms2Switch) {
		this.sms2Switch = sms2Switch;
	}

	public final void setSmsAccessCode(String smsAccessCode) {
		this.smsAccessCode = smsAccessCode;
	}

	public final void setSmsRegist(String smsRegist) {
		this.smsRegist = smsRegist;
	}

	public final void setSmsSwitch(String smsSwitch) {
		this.smsSwitch = smsSwitch;
	}

	public final void setUnRegAccessCode(String unRegAccessCode) {
		this.unRegAccessCode = unRegAccessCode;
	}

	public final void setUnRegCMD(String unRegCMD) {
		this.unRegCMD = unRegCMD;
	}
}
