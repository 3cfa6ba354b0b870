/*
 * Carries a login result as fourteen string fields, an int userType and an ArrayList of
 * HelpMessage entries, all behind plain getters and setters that do no checks or conversion.
 */
package com.fendario.ssmn.message;

import java.util.ArrayList;

import com.fendario.ssmn.setting.model.HelpMessage;

public final class LoginInfo {

	private String accessCode;

	/**
	 * allowCallWhenTurnOff, allowSMSWhenTurnOff, smsSwitch and transferFlag are Strings rather
	 * than booleans, so nothing is parsed here and a missing value reads as null, not false.
	 */
	private String allowCallWhenTurnOff;

	private String allowSMSWhenTurnOff;

	private String autoCode;

	private String autoSecondCall;

	/**
	 * availabletimes is also a String, so a reader that needs a number has to parse it and handle
	 * null or non-numeric text.
	 */
	private String availabletimes;

	/**
	 * The setter stores the caller's ArrayList itself, so entries added to that list later show
	 * through getHelpMsg; an unset list reads as null rather than empty.
	 */
	private ArrayList<HelpMessage> helpMsg;

	private String ivr;

	private String localArea;

	/**
	 * SmsConfig repeats several of these names, such as accessCode, ivr, localArea and
	 * smsAccessCode, but nothing here copies values between the two classes, so each has to be
	 * filled on its own.
	 */
	private String smsAccessCode;
	
	private String smsSwitch;

	private String ssmnnumber;

	/**
	 * status and userStatus are separate fields, and nothing keeps them in step, so setting one
	 * leaves the other unchanged.
	 */
	private String status;

	private String transferFlag;

	private String userStatus;

	/**
	 * userType is an int, so an unset value reads as 0 and cannot be told apart from a 0 that was
	 * actually set; ServiceProduct also has an int userType.
	 */
	private int userType;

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

	public final String getAvailabletimes() {
		return this.availabletimes;
	}

	public final ArrayList<HelpMessage> getHelpMsg() {
		return this.helpMsg;
	}

	public final String getIvr() {
		return this.ivr;
	}

	public final String getLocalArea() {
		return this.localArea;
	}

	public final String getSmsAccessCode() {
		return this.smsAccessCode;
	}

	public final String getSmsSwitch() {
		return this.smsSwitch;
	}

	public final String getSsmnnumber() {
		return this.ssmnnumber;
	}

	public final String getStatus() {
		return this.status;
	}

	public final String getTransferFlag() {
		return this.transferFlag;
	}

	public final String getUserStatus() {
		return this.userStatus;
	}

	public final int getUserType() {
		return this.userType;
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

	public final void setAvailabletimes(String availabletimes) {
		this.availabletimes = availabletimes;
	}

	public final void setHelpMsg(ArrayList<HelpMessage> helpMsg) {
		this.helpMsg = helpMsg;
	}

	public final void setIvr(String ivr) {
		this.ivr = ivr;
	}

	public final void setLocalArea(String localArea) {
		this.localArea = localArea;
	}

	public final void setSmsAccessCode(String smsAccessCode) {
		this.smsAccessCode = smsAccessCode;
	}

	public final void setSmsSwitch(String smsSwitch) {
		this.smsSwitch = smsSwitch;
	}

	public final void setSsmnnumber(String ssmnnumber) {
		this.ssmnnumber = ssmnnumber;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	public final void setTransferFlag(String transferFlag) {
		this.transferFlag = transferFlag;
	}

	public final void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public final void setUserType(int userType) {
		this.userType = userType;
	}
}
