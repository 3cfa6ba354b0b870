/*
 * A serializable, mutable bean that holds the state of one number application. It carries the
 * subscriber number, the confirm code and the type, plus the candidate sub-numbers and which one
 * is chosen or left unchosen. It also holds two package lists, the chosen package, payment and
 * order fields, SMS registration settings and texts for display. Every member is a private field
 * with a plain getter and setter, and no method checks, copies or derives anything, so later
 * readers see exactly what a caller stored. Whole-object serialization works only if every element
 * placed in the lists is itself Serializable; SubNumItem is.
 */
package com.fendario.ssmn.apply;

import com.fendario.ssmn.a.ProductInfo;
import com.fendario.ssmn.message.ServiceProduct;

import java.io.Serializable;
import java.util.List;

public final class ApplyParameter implements Serializable {

	/**
	 * Fixed at 1L. With a fixed value, older serialized data still reads after fields are added,
	 * and the new fields come back at their default values.
	 */
	private  static final long serialVersionUID = 1L;


	private String card;

	private String msisdn;


	private String confirm;

	/**
	 * An int, so it reads 0 until set. Other classes in this package branch on type values 1 and
	 * 13 read from their own models.
	 */
	private int type;

	/**
	 * Each SubNumItem carries the number, a used flag and a price; nothing here keeps this list in
	 * step with chooseNum.
	 */
	private List<SubNumItem> subList;

	private String chooseNum;


	private List<String> unchooseNum;


	private List<String> ssmn;

	/**
	 * The setter stores the caller's list reference, so later changes made through that reference
	 * show up here, and the reverse is also true.
	 */
	private List<ServiceProduct> packagesList;


	/**
	 * An int choice kept apart from the long packagesId below; no code here keeps the two
	 * consistent.
	 */
	private int choosePackages;


	private long packagesId;

	private String sedConfirmMsg;


	/**
	 * A static accessor that returns the constant above; it plays no part in serialization, which
	 * reads the field itself.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getSedConfirmMsg() {
		return sedConfirmMsg;
	}

	public void setSedConfirmMsg(String sedConfirmMsg) {
		this.sedConfirmMsg = sedConfirmMsg;
	}

	public List<ProductInfo> getCentralPackagesList() {
		return centralPackagesList;
	}

	public void setCentralPackagesList(List<ProductInfo> centralPackagesList) {
		this.centralPackagesList = centralPackagesList;
	}

	/**
	 * A separate list with a different element type from packagesList; neither setter touches the
	 * other list.
	 */
	private List<ProductInfo> centralPackagesList;

	private String noEnableNumMsg;


	/**
	 * Has no link to spePrice: clearing this flag leaves spePrice at its last value.
	 */
	private boolean specal;

	/**
	 * These int switches default to 0 until a caller sets them.
	 */
	private int openTaste;
	private int openReg;
	private int openActivate;
    private int reg_sms;
    private String smsRegist;
    private String smsAccessCode;
    private String freeLimit;
    private String homeurl;
    

	public int getOpenReg() {
		return openReg;
	}

	public void setOpenReg(int openReg) {
		this.openReg = openReg;
	}

	public int getOpenActivate() {
		return openActivate;
	}

	public void setOpenActivate(int openActivate) {
		this.openActivate = openActivate;
	}

	public int getOpenTaste() {
		return openTaste;
	}

	public void setOpenTaste(int openTaste) {
		this.openTaste = openTaste;
	}	

	public String getCard() {
		return card;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getConfirm() {
		return confirm;
	}

	public void setConfirm(String confirm) {
		this.confirm = confirm;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public List<SubNumItem> getSubList() {
		return subList;
	}

	public void setSubList(List<SubNumItem> subList) {
		this.subList = subList;
	}

	public String getChooseNum() {
		return chooseNum;
	}

	public void setChooseNum(String chooseNum) {
		this.chooseNum = chooseNum;
	}

	public List<String> getUnchooseNum() {
		return unchooseNum;
	}

	public void setUnchooseNum(List<String> unchooseNum) {
		this.unchooseNum = unchooseNum;
	}

	public List<String> getSsmn() {
		return ssmn;
	}

	public void setSsmn(List<String> ssmn) {
		this.ssmn = ssmn;
	}

	public List<ServiceProduct> getPackagesList() {
		return packagesList;
	}

	public void setPackagesList(List<ServiceProduct> packagesList) {
		this.packagesList = packagesList;
	}

	public int getChoosePackages() {
		return choosePackages;
	}

	public void setChoosePackages(int choosePackages) {
		this.choosePackages = choosePackages;
	}

	public long getPackagesId() {
		return packagesId;
	}

	public void setPackagesId(long packagesId) {
		this.packagesId = packagesId;
	}

	public String getNoEnableNumMsg() {
		return noEnableNumMsg;
	}

	public void setNoEnableNumMsg(String noEnableNumMsg) {
		this.noEnableNumMsg = noEnableNumMsg;
	}

	public boolean isSpecal() {
		return specal;
	}

	public void setSpecal(boolean specal) {
		this.specal = specal;
	}


	public Integer getSpePrice() {
		return spePrice;
	}

	public void setSpePrice(Integer spePrice) {
		this.spePrice = spePrice;
	}


	/**
	 * A boxed Integer that stays null until set, so unboxing the result of getSpePrice on a fresh
	 * object throws NullPointerException.
	 */
	private Integer spePrice;


	public Integer getPay_req() {
		return pay_req;
	}

	public void setPay_req(Integer pay_req) {
		this.pay_req = pay_req;
	}

	/**
	 * A boxed Integer with no initializer, so it is null on a new instance.
	 */
	private Integer pay_req;

	/**
	 * Starts at 0, unlike spePrice and pay_req, so getOpensale().intValue() works on a new object
	 * unless setOpensale(null) was called.
	 */
	private Integer opensale=0;

	/**
	 * Also starts at 0 rather than null, for the same reason.
	 */
	private Integer payway=0;

	private String orderid;

	private String payTime;

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	/**
	 * A primitive int, so it is never null and starts at 0.
	 */
	private int payflag;


	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public int getPayflag() {
		return payflag;
	}

	public void setPayflag(int payflag) {
		this.payflag = payflag;
	}

	private int confirmLimit;


	public int getConfirmLimit() {
		return confirmLimit;
	}

	public void setConfirmLimit(int confirmLimit) {
		this.confirmLimit = confirmLimit;
	}

	public Integer getOpensale() {
		return opensale;
	}

	public void setOpensale(Integer opensale) {
		this.opensale = opensale;
	}


	private int isremote;
	private String remotetips1;
	private String remotetips2;


	public int getIsremote() {
		return isremote;
	}

	public void setIsremote(int isremote) {
		this.isremote = isremote;
	}

	public Integer getPayway() {
		return payway;
	}

	public void setPayway(Integer payway) {
		this.payway = payway;
	}

	public String getRemotetips1() {
		return remotetips1;
	}

	public void setRemotetips1(String remotetips1) {
		this.remotetips1 = remotetips1;
	}

	public String getRemotetips2() {
		return remotetips2;
	}

	public void setRemotetips2(String remotetips2) {
		this.remotetips2 = remotetips2;
	}

	public int getReg_sms() {
		return reg_sms;
	}

	public void setReg_sms(int reg_sms) {
		this.reg_sms = reg_sms;
	}

	public String getSmsRegist() {
		return smsRegist;
	}

	public void setSmsRegist(String smsRegist) {
		this.smsRegist = smsRegist;
	}

	public String getSmsAccessCode() {
		return smsAccessCode;
	}

	public void setSmsAccessCode(String smsAccessCode) {
		this.smsAccessCode = smsAccessCode;
	}

	public String getAdvanceUser() {
		return advanceUser;
	}

	public void setAdvanceUser(String advanceUser) {
		this.advanceUser = advanceUser;
	}

	private String advanceUser;
    
	private int ownopen;

	public int getOwnopen() {
		return ownopen;
	}

	public void setOwnopen(int ownopen) {
		this.ownopen = ownopen;
	}

	public String getSms2Switch() {
		return sms2Switch;
	}

	public void setSms2Switch(String sms2Switch) {
		this.sms2Switch = sms2Switch;
	}

	/**
	 * Defaults to the string "0" rather than null, so reading it on a new instance yields a value
	 * that is not null.
	 */
	private String sms2Switch = "0";

	public String getFreeLimit() {
		return freeLimit;
	}

	public void setFreeLimit(String freeLimit) {
		this.freeLimit = freeLimit;
	}
	
	public String getHomeurl() {
		return homeurl;
	}

	public void setHomeurl(String homeurl) {
		this.homeurl = homeurl;
	}


	public int getUnionpayopen() {
		return unionpayopen;
	}

	public void setUnionpayopen(int unionpayopen) {
		this.unionpayopen = unionpayopen;
	}

	/**
	 * Two int flags that start at 0; their getters and setters are placed before their
	 * declarations, which has no effect in Java.
	 */
	private int unionpayopen;


	public int getAlipayopen() {
		return alipayopen;
	}


	public void setAlipayopen(int alipayopen) {
		this.alipayopen = alipayopen;
	}


	private int alipayopen;
}
