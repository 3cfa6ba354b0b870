/*
 * Mutable set of SMS-related configuration strings, read and written through plain getters and
 * setters. Every field is a String, including ones named like switches, flags or times, so any
 * conversion to booleans or numbers is left to callers. Unlike the body classes, this class is not
 * final and declares no constructor.
 */
package com.fendario.ssmn.a;

/**
 * 短信发送的配置信息
 * 
 */
public class SmsConfig {
	
	//短信发送接入号
	private String smsAccessCode;
	//短信注册关键字
	private String smsRegist;
	/**
	 * sms2Switch is text, not a boolean, and no set of accepted values is defined here.
	 */
	private String sms2Switch;
	//待注册的号码不符合规则的提示信息
	private String noEnableNumMsg;
	
	//判断自己是否已经注册过
	private String regFlag;
	
	private String unRegTip;
	
	private String sedConfirmMsg;
	
	/**
	 * payTime is kept as a plain string, with no time format enforced by this class.
	 */
	private String payTime;

	public String getNoEnableNumMsg() {
		return noEnableNumMsg;
	}

	public String getPayTime() {
		return payTime;
	}

	public String getRegFlag() {
		return regFlag;
	}

	public String getSedConfirmMsg() {
		return sedConfirmMsg;
	}

	public String getSms2Switch() {
		return sms2Switch;
	}

	public String getSmsAccessCode() {
		return smsAccessCode;
	}

	public String getSmsRegist() {
		return smsRegist;
	}

	public String getUnRegTip() {
		return unRegTip;
	}

	public void setNoEnableNumMsg(String noEnableNumMsg) {
		this.noEnableNumMsg = noEnableNumMsg;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public void setRegFlag(String regFlag) {
		this.regFlag = regFlag;
	}

	public void setSedConfirmMsg(String sedConfirmMsg) {
		this.sedConfirmMsg = sedConfirmMsg;
	}

	public void setSms2Switch(String sms2Switch) {
		this.sms2Switch = sms2Switch;
	}

	public void setSmsAccessCode(String smsAccessCode) {
		this.smsAccessCode = smsAccessCode;
	}

	public void setSmsRegist(String smsRegist) {
		this.smsRegist = smsRegist;
	}

	public void setUnRegTip(String unRegTip) {
		this.unRegTip = unRegTip;
	}
	

}
