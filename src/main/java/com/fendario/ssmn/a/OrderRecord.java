/*
 * Serializable, mutable record of one order, as held in the list of an OrderList. Every numeric
 * field is a primitive, so an unset value reads as 0 rather than null, while unset strings read as
 * null. Each accessor reads or writes exactly one field, with no validation and no derived values.
 */
package com.fendario.ssmn.a;

import java.io.Serializable;

public final class OrderRecord implements Serializable {
	/**
	 * The longs accountPay, amount, numberCost, onlinePay and packageCost are stored
	 * independently. This class enforces no relation among them, such as amount equalling the sum
	 * of the others.
	 */
	private long accountPay;
	private long amount;
	private int creator;
	private long eid;
	/**
	 * expire and intime are plain strings, and no date format is parsed or checked here.
	 */
	private String expire;
	/**
	 * id is a String while eid, packageId and userId are longs, so ids must be compared with
	 * equals, not ==.
	 */
	private String id;
	private int inform;
	private String intime;
	private int method;
	private String msisdn;
	private long numberCost;
	private long onlinePay;
	private long packageCost;
	private long packageId;
	private String reason;
	private String ssmnNumber;
	/**
	 * state, type, method, inform, creator and userType are int codes with no constants or range
	 * checks here, so any int value is accepted.
	 */
	private int state;
	private String tn;
	private int type;
	private long userId;
	private int userType;
	
	public OrderRecord() {
		super();
	}
	
	/**
	 * The accessor names lower-case their inner words (getAccountpay, getNumbercost, getUserid),
	 * so bean introspection reports properties such as accountpay and userid. getSsmnNumber keeps
	 * its camel case and maps to ssmnNumber.
	 */
	public final long getAccountpay() {
		return accountPay;
	}
	public final long getAmount() {
		return amount;
	}
	public final int getCreator() {
		return creator;
	}
	public final long getEid() {
		return eid;
	}
	public final String getExpire() {
		return expire;
	}
	public final String getId() {
		return id;
	}
	public final int getInform() {
		return inform;
	}
	public final String getIntime() {
		return intime;
	}
	public final int getMethod() {
		return method;
	}
	public final String getMsisdn() {
		return msisdn;
	}
	public final long getNumbercost() {
		return numberCost;
	}
	public final long getOnlinepay() {
		return onlinePay;
	}
	public final long getPackagecost() {
		return packageCost;
	}
	public final long getPackageid() {
		return packageId;
	}
	public final String getReason() {
		return reason;
	}
	public final String getSsmnNumber() {
		return ssmnNumber;
	}
	public final int getState() {
		return state;
	}
	public final String getTn() {
		return tn;
	}
	public final int getType() {
		return type;
	}
	public final long getUserid() {
		return userId;
	}
	public final int getUsertype() {
		return userType;
	}
	public final void setAccountpay(long accountPay) {
		this.accountPay = accountPay;
	}
	public final void setAmount(long amount) {
		this.amount = amount;
	}
	public final void setCreator(int creator) {
		this.creator = creator;
	}
	public final void setEid(long eid) {
		this.eid = eid;
	}
	public final void setExpire(String expire) {
		this.expire = expire;
	}
	public final void setId(String id) {
		this.id = id;
	}
	public final void setInform(int inform) {
		this.inform = inform;
	}
	public final void setIntime(String intime) {
		this.intime = intime;
	}
	public final void setMethod(int method) {
		this.method = method;
	}
	public final void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public final void setNumbercost(long numberCost) {
		this.numberCost = numberCost;
	}
	public final void setOnlinepay(long onlinePay) {
		this.onlinePay = onlinePay;
	}
	public final void setPackagecost(long packageCost) {
		this.packageCost = packageCost;
	}
	public final void setPackageid(long packageId) {
		this.packageId = packageId;
	}
	public final void setReason(String reason) {
		this.reason = reason;
	}
	public final void setSsmnNumber(String ssmnNumber) {
		this.ssmnNumber = ssmnNumber;
	}
	public final void setState(int state) {
		this.state = state;
	}
	public final void setTn(String tn) {
		this.tn = tn;
	}
	public final void setType(int type) {
		this.type = type;
	}
	public final void setUserid(long userId) {
		this.userId = userId;
	}
	public final void setUsertype(int userType) {
		this.userType = userType;
	}

	
}
