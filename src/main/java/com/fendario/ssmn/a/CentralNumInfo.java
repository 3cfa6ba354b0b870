/*
 * Holds the number and package state carried in a ServiceResponse body: package id, name, price
 * and period, charge times, feature and payment switches, links and user fields. Every field is
 * private and exposed only through a final getter and setter that copy the value in or out
 * unchanged, with no validation, defaults or derived values. Boxed Integer and Long fields can
 * hold null to mark a value that was never set. The primitive int fields fall back to 0, so a
 * reader cannot tell an absent int flag from one that was sent as 0. It implements Serializable,
 * so an instance can be put whole into an Intent extra or a Bundle.
 */
package com.fendario.ssmn.a;

import java.io.Serializable;

/**
 * No constructor is declared, so a new instance starts with every reference field null and every
 * int field 0 until the setters run.
 */
public final class CentralNumInfo implements Serializable {
	// 是否可取消
	private int cancelable;
	// 充值时间
	private String chargetime;
	// 充值提示
	private String chargetimetips;
	// 充值类型
	private Integer chargetype;
	/**
	 * Boxed Long with no comment in the code; it stays null until setEid is called.
	 */
	private Long eid;
	// 是否有订单
	private int hasorder;
	// 主页面地址链接
	private String homeurl;
	/**
	 * Primitive int flag whose values are not documented here; it reads 0 when never assigned.
	 */
	private int isremote;
	// 是否订阅用户
	private Integer issubscriber;
	/**
	 * Primitive int with no stated range; nothing in this class checks it against any other field.
	 */
	private int limit;
	// 下个缴费周期时间
	private String nextchargetime;
	// 下个套餐名称
	private String nextpkgname;
	/**
	 * Primitive int that the class only stores and returns, never compares.
	 */
	private int nsversion;
	// 激活开关
	private int openActivate;
	// 注册开关
	private int openReg;
	// 试用套餐开关
	private int openTaste;
	// 是否在售
	private Integer opensale;
	/**
	 * Primitive int flag kept alongside the other open switches; it defaults to 0 when not set.
	 */
	private int ownopen;
	// 套餐id
	private Long packageid;
	// 是否需要缴费
	private int payflag;
	// 套餐名称
	private String pkgname;
	// 套餐周期
	private int pkgperiod;
	// 套餐价格
	private Long pkgprice;
	// 注册时是否需要短信验证码
	private int reg_sms;
	/**
	 * The three remotetips strings are independent fields with no ordering or fallback between
	 * them here, and any of them can be null.
	 */
	private String remotetips1;
	private String remotetips2;
	private String remotetips3;
	// 分享链接
	private String share;
	// 短信通道
	private int sms_channel;
	// 短信通道开关
	private int sms_switch;
	// 副号码
	private String ssmnnum;
	// 当前状态
	private Integer state;
	// 服务器当前时间
	private String systime;
	// 试用有效时长
	private Integer tasteday;
	// 是否开启银联支付
	private int unionpayopen;
	// 升级下载地址
	private String upgradeurl;
	// 用户ID
	private Long userid;
	// 用户类型
	private Integer usertype;
	// 微信分享url
	private String weiShare;
	/**
	 * Payment switches such as this one and unionpayopen are plain ints, so any int value is
	 * accepted and stored as given.
	 */
	private int alipayopen;// 是否开启支付宝支付

	/**
	 * Each accessor from here on only returns or assigns its field, so callers see exactly the
	 * stored value.
	 */
	public final int getAlipayopen() {
		return alipayopen;
	}

	public final int getCancelable() {
		return cancelable;
	}

	public final String getChargetime() {
		return chargetime;
	}

	public final String getChargetimetips() {
		return chargetimetips;
	}

	/**
	 * Returns the boxed value, so a caller that unboxes it into an int must handle null first; the
	 * same holds for every Integer and Long getter here.
	 */
	public final Integer getChargetype() {
		return chargetype;
	}

	public final Long getEid() {
		return eid;
	}

	public final int getHasorder() {
		return hasorder;
	}

	public final String getHomeurl() {
		return homeurl;
	}

	public final int getIsremote() {
		return isremote;
	}

	public final Integer getIssubscriber() {
		return issubscriber;
	}

	public final int getLimit() {
		return limit;
	}

	public final String getNextchargetime() {
		return nextchargetime;
	}

	public final String getNextpkgname() {
		return nextpkgname;
	}

	public final int getNsversion() {
		return nsversion;
	}

	public final int getOpenActivate() {
		return openActivate;
	}

	public final int getOpenReg() {
		return openReg;
	}

	public final int getOpenTaste() {
		return openTaste;
	}

	public final Integer getOpensale() {
		return opensale;
	}

	/**
	 * The openUssd accessor pair is spelled Openussd, so a property name derived from these
	 * methods differs in case from the field name.
	 */
	public final int getOpenussd() {
		return openUssd;
	}

	public final int getOwnopen() {
		return ownopen;
	}

	public final Long getPackageid() {
		return packageid;
	}

	public final int getPayflag() {
		return payflag;
	}

	public final String getPkgname() {
		return pkgname;
	}

	public final int getPkgperiod() {
		return pkgperiod;
	}

	/**
	 * The price is stored as a boxed Long with no unit conversion, and the class does not state
	 * the unit.
	 */
	public final Long getPkgprice() {
		return pkgprice;
	}

	public final int getReg_sms() {
		return reg_sms;
	}

	public final String getRemotetips1() {
		return remotetips1;
	}

	public final String getRemotetips2() {
		return remotetips2;
	}

	public final String getRemotetips3() {
		return remotetips3;
	}

	public final String getShare() {
		return share;
	}

	public final int getSms_channel() {
		return sms_channel;
	}

	public final int getSms_switch() {
		return sms_switch;
	}

	public final String getSsmnnum() {
		return ssmnnum;
	}

	public final Integer getState() {
		return state;
	}

	public final String getSystime() {
		return systime;
	}

	public final Integer getTasteday() {
		return tasteday;
	}

	public final int getUnionpayopen() {
		return unionpayopen;
	}

	public final String getUpgradeurl() {
		return upgradeurl;
	}

	public final Long getUserid() {
		return userid;
	}

	public final Integer getUsertype() {
		return usertype;
	}

	public final String getWeiShare() {
		return weiShare;
	}

	public final void setAlipayopen(int alipayopen) {
		this.alipayopen = alipayopen;
	}

	public final void setCancelable(int cancelable) {
		this.cancelable = cancelable;
	}

	public final void setChargetime(String chargetime) {
		this.chargetime = chargetime;
	}

	public final void setChargetimetips(String chargetimetips) {
		this.chargetimetips = chargetimetips;
	}

	public final void setChargetype(Integer chargetype) {
		this.chargetype = chargetype;
	}

	public final void setEid(Long eid) {
		this.eid = eid;
	}

	public final void setHasorder(int hasorder) {
		this.hasorder = hasorder;
	}

	public final void setHomeurl(String homeurl) {
		this.homeurl = homeurl;
	}

	public final void setIsremote(int isremote) {
		this.isremote = isremote;
	}

	public final void setIssubscriber(Integer issubscriber) {
		this.issubscriber = issubscriber;
	}

	public final void setLimit(int limit) {
		this.limit = limit;
	}

	public final void setNextchargetime(String nextchargetime) {
		this.nextchargetime = nextchargetime;
	}

	public final void setNextpkgname(String nextpkgname) {
		this.nextpkgname = nextpkgname;
	}

	public final void setNsversion(int nsversion) {
		this.nsversion = nsversion;
	}

	public final void setOpenActivate(int openActivate) {
		this.openActivate = openActivate;
	}

	public final void setOpenReg(int openReg) {
		this.openReg = openReg;
	}

	public final void setOpenTaste(int openTaste) {
		this.openTaste = openTaste;
	}

	public final void setOpensale(Integer opensale) {
		this.opensale = opensale;
	}

	public final void setOpenussd(int openUssd) {
		this.openUssd = openUssd;
	}

	public final void setOwnopen(int ownopen) {
		this.ownopen = ownopen;
	}

	public final void setPackageid(Long packageid) {
		this.packageid = packageid;
	}

	public final void setPayflag(int payflag) {
		this.payflag = payflag;
	}

	public final void setPkgname(String pkgname) {
		this.pkgname = pkgname;
	}

	public final void setPkgperiod(int pkgperiod) {
		this.pkgperiod = pkgperiod;
	}

	public final void setPkgprice(Long pkgprice) {
		this.pkgprice = pkgprice;
	}

	public final void setReg_sms(int reg_sms) {
		this.reg_sms = reg_sms;
	}

	public final void setRemotetips1(String remotetips1) {
		this.remotetips1 = remotetips1;
	}

	public final void setRemotetips2(String remotetips2) {
		this.remotetips2 = remotetips2;
	}

	public final void setRemotetips3(String remotetips3) {
		this.remotetips3 = remotetips3;
	}

	public final void setShare(String share) {
		this.share = share;
	}

	public final void setSms_channel(int sms_channel) {
		this.sms_channel = sms_channel;
	}

	public final void setSms_switch(int sms_switch) {
		this.sms_switch = sms_switch;
	}

	public final void setSsmnnum(String ssmnnum) {
		this.ssmnnum = ssmnnum;
	}

	public final void setState(Integer state) {
		this.state = state;
	}

	public final void setSystime(String systime) {
		this.systime = systime;
	}

	public final void setTasteday(Integer tasteday) {
		this.tasteday = tasteday;
	}

	public final void setUnionpayopen(int unionpayopen) {
		this.unionpayopen = unionpayopen;
	}

	public final void setUpgradeurl(String upgradeurl) {
		this.upgradeurl = upgradeurl;
	}

	public final void setUserid(Long userid) {
		this.userid = userid;
	}

	public final void setUsertype(Integer usertype) {
		this.usertype = usertype;
	}

	public final void setWeiShare(String weiShare) {
		this.weiShare = weiShare;
	}

	/**
	 * Declared after all the methods but otherwise an ordinary field; it defaults to 0 and is read
	 * and written only through getOpenussd and setOpenussd.
	 */
	private int openUssd;// 是否开启USSD
}
