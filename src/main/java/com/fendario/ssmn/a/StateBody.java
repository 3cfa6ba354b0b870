/*
 * Mutable state snapshot with eighteen fields, carried by StateResponse. Apart from nsversion,
 * every numeric field is a boxed Integer or Long, so an absent value stays null and callers must
 * null-check before unboxing. nsversion is a primitive int and reads as 0 when unset. No accessor
 * copies its value.
 */
package com.fendario.ssmn.a;

import java.util.Date;

public final class StateBody {
	/**
	 * chargeTime is a mutable java.util.Date that is stored and returned by reference. Calling
	 * setTime on the object returned by getChargetime therefore changes this body too.
	 */
	private Date chargeTime;
	private Integer chargeType;
	private Long eid;
	private String homeUrl;
	/**
	 * isSubscriber is an Integer here but an int in ProfileBody, so the same flag can be null in
	 * this body but not in that one.
	 */
	private Integer isSubscriber;
	private int nsversion;
	private Integer openSale;
	private Long packageId;
	private Integer position;
	private String registInfo;
	private Integer retryNum;
	/**
	 * ssmnNum is a String here, whereas ProfileBody and ProductBody use the same name for a list
	 * of SsmnPrice.
	 */
	private String ssmnNum;
	private Integer state;
	private String tips;
	private String upgradeUrl;
	private Long userId;
	private Integer userType;
	private Integer waitLimit;
	
	public StateBody() {
		super();
	}
	/**
	 * The getter names lower-case their inner words (getChargetime, getIssubscriber,
	 * getWaitlimit), so bean-style mapping uses property names like chargetime. getRegistInfo
	 * keeps its camel case and maps to registInfo.
	 */
	public final Date getChargetime() {
		return chargeTime;
	}
	public final Integer getChargetype() {
		return chargeType;
	}
	public final Long getEid() {
		return eid;
	}
	public final String getHomeurl() {
		return homeUrl;
	}
	public final Integer getIssubscriber() {
		return isSubscriber;
	}
	public final int getNsversion() {
		return nsversion;
	}
	public final Integer getOpensale() {
		return openSale;
	}
	public final Long getPackageid() {
		return packageId;
	}
	public final Integer getPosition() {
		return position;
	}
	public final String getRegistInfo() {
		return registInfo;
	}
	public final Integer getRetrynum() {
		return retryNum;
	}
	public final String getSsmnnum() {
		return ssmnNum;
	}
	public final Integer getState() {
		return state;
	}
	public final String getTips() {
		return tips;
	}
	public final String getUpgradeurl() {
		return upgradeUrl;
	}
	public final Long getUserid() {
		return userId;
	}
	public final Integer getUsertype() {
		return userType;
	}
	public final Integer getWaitlimit() {
		return waitLimit;
	}
	public final void setChargetime(Date chargeTime) {
		this.chargeTime = chargeTime;
	}
	public final void setChargetype(Integer chargeType) {
		this.chargeType = chargeType;
	}
	public final void setEid(Long eid) {
		this.eid = eid;
	}
	public final void setHomeurl(String homeUrl) {
		this.homeUrl = homeUrl;
	}
	public final void setIssubscriber(Integer isSubscriber) {
		this.isSubscriber = isSubscriber;
	}
	public final void setNsversion(int nsversion) {
		this.nsversion = nsversion;
	}
	public final void setOpensale(Integer openSale) {
		this.openSale = openSale;
	}
	public final void setPackageid(Long packageId) {
		this.packageId = packageId;
	}
	public final void setPosition(Integer position) {
		this.position = position;
	}
	public final void setRegistInfo(String registInfo) {
		this.registInfo = registInfo;
	}
	public final void setRetrynum(Integer retryNum) {
		this.retryNum = retryNum;
	}
	public final void setSsmnnum(String ssmnNum) {
		this.ssmnNum = ssmnNum;
	}
	public final void setState(Integer state) {
		this.state = state;
	}
	public final void setTips(String tips) {
		this.tips = tips;
	}
	public final void setUpgradeurl(String upgradeUrl) {
		this.upgradeUrl = upgradeUrl;
	}
	public final void setUserid(Long userId) {
		this.userId = userId;
	}
	public final void setUsertype(Integer userType) {
		this.userType = userType;
	}
	public final void setWaitlimit(Integer waitLimit) {
		this.waitLimit = waitLimit;
	}
	
	
}
