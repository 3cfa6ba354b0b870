/*
 * Holds ten string settings behind plain accessors with no parsing or checks; flags such as
 * regFlag and sms2Switch and the payTime value stay as text, so a reader has to convert them and
 * handle null.
 */
package com.fendario.ssmn.message;

public final class ServiceConfig {

	private String freeUseMsg;

	/**
	 * noEnableNumMsg, payTime, sedConfirmMsg, sms2Switch, smsAccessCode and smsRegist appear in
	 * SmsConfig under the same names, but nothing here copies values between the two classes, so
	 * each has to be filled separately.
	 */
	private String noEnableNumMsg;

	private String payTime;

	private String regFlag;

	private String regSucMsg;

	private String sedConfirmMsg;

	private String sms2Switch;

	private String smsAccessCode;

	private String smsRegist;

	/**
	 * freeUseMsg, regFlag, regSucMsg and unRegTip exist only in this class and not in SmsConfig,
	 * so code that reads them needs a ServiceConfig.
	 */
	private String unRegTip;

	public final String getFreeUseMsg() {
		return this.freeUseMsg;
	}

	public final String getNoEnableNumMsg() {
		return this.noEnableNumMsg;
	}

	public final String getPayTime() {
		return this.payTime;
	}

	public final String getRegFlag() {
		return this.regFlag;
	}

	public final String getRegSucMsg() {
		return this.regSucMsg;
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

	public final String getUnRegTip() {
		return this.unRegTip;
	}

	public final void setFreeUseMsg(String freeUseMsg) {
		this.freeUseMsg = freeUseMsg;
	}

	public final void setNoEnableNumMsg(String noEnableNumMsg) {
		this.noEnableNumMsg = noEnableNumMsg;
	}

	public final void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public final void setRegFlag(String regFlag) {
		this.regFlag = regFlag;
	}

	public final void setRegSucMsg(String regSucMsg) {
		this.regSucMsg = regSucMsg;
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

	public final void setUnRegTip(String unRegTip) {
		this.unRegTip = unRegTip;
	}
}
