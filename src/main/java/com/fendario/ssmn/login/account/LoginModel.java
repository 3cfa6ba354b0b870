package com.fendario.ssmn.login.account;

import com.fendario.ssmn.message.NoticeItem;

import java.io.Serializable;

/**
 * 登录相关的各种信息POJO
 * 
 */
public final class LoginModel implements Serializable
{
		
	/**
	 * No serialVersionUID is declared, so adding, removing or retyping a field changes the
	 * computed id, and instances serialized earlier will no longer deserialize.
	 */
	private String localArea;
	
	/**
	 * The boxed Long and Integer fields may be null, while the primitive fields default to 0 or
	 * false. Unboxing a null value, for example into an int, throws NullPointerException.
	 */
	private Long pkgPrice;
	
	private Long packageId;
	
	private String passWord;
	
	private String pkgName;
	
	private Long userId;
	
	private int authStatus;
	
	private Integer pkgPeriod;
	
	private String ivr;
	
	private String packageName;
	
	private String accessCode;
	
	private String shareContent;
	
	private String smsAccessCode;
	
	private Integer state;
	
	private String status;
	
	private String loginName;
	
	private String subNumber;
	
	private String weiShare;
	
	private String remindFlag;
	
	private String transferFlag;
	
	private int openUssd;
	
	private String sms2Switch;
	
	private int isRemote;
	
	private String autoCode;
	
	private int cancelable;

	private Integer userTypeCode;
	
	private String remoteTips1;
	
	private String remoteTips2;
	
	private String remoteTips3;
	
	private int hasOrder;
	
	private String chargeTime;
	
	private String nextChargeTime;

	private String nextPkgName;
	
	private int smsChannel;
	
	private int nsVersion;
	
	private int ownOpen;
	
	private int isSubscriber;
	
	private int unionPayOpen;
	
	private int alipayOpen;
	
	private int payFlag;
	
	private String testTips;
	
	private String upgradeUrl;
	
	private String payTime;
	
	private String promptSwitch;
	
	private String allowCallWhenTurnOff;
	
	private String allowSmsWhenTurnOff;
	
	private boolean testTishi;
	
	private boolean testOver;
	
	private boolean formalOver;
	
	private String autoSecondCall;
	
	private String noEnableNumMsg;
	
	private NoticeItem oweFeeNotice;
	
	private String smsRegist;
	
	private String restrictionType;
	
	private String userStatus;
	
	private String unRegAccessCode;
	
	private String unRegCmd;
	
	private String regSmsAccessCode;
	
	private int userType;
	
	private int promptType;
	
	private String sedConfirmMsg;
	
	private String smsSwitch;
	
	/**
	 * @return the accessCode
	 */
	public String getAccessCode() 
	{
		return accessCode;
	}

	/**
	 * @return the alipayopen
	 */
	public int getAlipayopen() 
	{
		// Several accessor names use a different case from their field, such as getAlipayopen for
		// alipayOpen. Callers matching by accessor name must use these spellings as they stand.
		return alipayOpen;
	}

	/**
	 * @return the allowCallWhenTurnOff
	 */
	public String getAllowCallWhenTurnOff() 
	{
		return allowCallWhenTurnOff;
	}

	/**
	 * @return the allowSMSWhenTurnOff
	 */
	public String getAllowSMSWhenTurnOff() 
	{
		// The accessor spells "SMS" in capitals while the field is allowSmsWhenTurnOff.
		return allowSmsWhenTurnOff;
	}

	/**
	 * @return the authStatus
	 */
	public int getAuthStatus() 
	{
		return authStatus;
	}

	/**
	 * @return the autoCode
	 */
	public String getAutoCode() 
	{
		return autoCode;
	}

	/**
	 * @return the autoSecondCall
	 */
	public String getAutoSecondCall() {
		return autoSecondCall;
	}

	/**
	 * @return the cancelable
	 */
	public int getCancelable() 
	{
		return cancelable;
	}

	/**
	 * @return the chargetime
	 */
	public String getChargetime() 
	{
		return chargeTime;
	}

	/**
	 * @return the hasorder
	 */
	public int getHasorder() 
	{
		return hasOrder;
	}

	/**
	 * @return the isremote
	 */
	public int getIsremote() 
	{
		return isRemote;
	}

	/**
	 * @return the issubscriber
	 */
	public int getIssubscriber() 
	{
		return isSubscriber;
	}

	/**
	 * @return the ivr
	 */
	public String getIvr() 
	{
		return ivr;
	}

	/**
	 * @return the localArea
	 */
	public String getLocalArea() {
		return localArea;
	}

	/**
	 * @return the loginName
	 */
	public String getLoginName() 
	{
		return loginName;
	}

	/**
	 * @return the nextchargetime
	 */
	public String getNextchargetime() 
	{
		return nextChargeTime;
	}

	/**
	 * @return the nextpkgname
	 */
	public String getNextpkgname() 
	{
		return nextPkgName;
	}

	/**
	 * @return the noEnableNumMsg
	 */
	public String getNoEnableNumMsg() {
		return noEnableNumMsg;
	}

	/**
	 * @return the nsversion
	 */
	public int getNsversion() 
	{
		return nsVersion;
	}

	/**
	 * @return the openussd
	 */
	public int getOpenussd() 
	{
		return openUssd;
	}

	/**
	 * @return the oweFeeNotice
	 */
	public NoticeItem getOweFeeNotice() 
	{
		return oweFeeNotice;
	}

	/**
	 * @return the ownopen
	 */
	public int getOwnopen() 
	{
		return ownOpen;
	}
	
	/**
	 * @return the packageName
	 */
	public String getPackageName() 
	{
		return packageName;
	}

	/**
	 * @return the packageid
	 */
	public Long getPackageid() 
	{
		return packageId;
	}

	/**
	 * @return the passWord
	 */
	public String getPassWord() 
	{
		return passWord;
	}

	/**
	 * @return the payTime
	 */
	public String getPayTime() {
		return payTime;
	}

	/**
	 * @return the payflag
	 */
	public int getPayflag() 
	{
		return payFlag;
	}

	/**
	 * @return the pkgname
	 */
	public String getPkgname() 
	{
		return pkgName;
	}

	/**
	 * @return the pkgperiod
	 */
	public Integer getPkgperiod() 
	{
		return pkgPeriod;
	}

	/**
	 * @return the pkgprice
	 */
	public Long getPkgprice() {
		return pkgPrice;
	}

	/**
	 * @return the promptSwitch
	 */
	public String getPromptSwitch() 
	{
		return promptSwitch;
	}

	/**
	 * @return the promptType
	 */
	public int getPromptType() {
		return promptType;
	}

	/**
	 * @return the regSmsAccessCode
	 */
	public String getRegSmsAccessCode() 
	{
		return regSmsAccessCode;
	}

	/**
	 * @return the remind_flag
	 */
	public String getRemind_flag() 
	{
		// The accessor is getRemind_flag, with an underscore, for the field remindFlag.
		return remindFlag;
	}

	/**
	 * @return the remotetips1
	 */
	public String getRemotetips1() {
		return remoteTips1;
	}

	/**
	 * @return the remotetips2
	 */
	public String getRemotetips2() {
		return remoteTips2;
	}

	/**
	 * @return the remotetips3
	 */
	public String getRemotetips3() {
		return remoteTips3;
	}

	/**
	 * @return the restrictionType
	 */
	public String getRestrictionType() {
		return restrictionType;
	}

	/**
	 * @return the sedConfirmMsg
	 */
	public String getSedConfirmMsg() {
		return sedConfirmMsg;
	}

	/**
	 * @return the shareContent
	 */
	public String getShareContent() 
	{
		return shareContent;
	}

	/**
	 * @return the sms2Switch
	 */
	public String getSms2Switch() 
	{
		return sms2Switch;
	}

	/**
	 * @return the smsAccessCode
	 */
	public String getSmsAccessCode() 
	{
		return smsAccessCode;
	}

	/**
	 * @return the smsRegist
	 */
	public String getSmsRegist() 
	{
		return smsRegist;
	}

	/**
	 * @return the smsSwitch
	 */
	public String getSmsSwitch() 
	{
		return smsSwitch;
	}

	/**
	 * @return the sms_channel
	 */
	public int getSms_channel() 
	{
		// The accessor is getSms_channel, with an underscore, for the field smsChannel.
		return smsChannel;
	}

	/**
	 * @return the state
	 */
	public Integer getState() 
	{
		return state;
	}

	/**
	 * @return the status
	 */
	public String getStatus() 
	{
		return status;
	}

	/**
	 * @return the subnumber
	 */
	public String getSubnumber() 
	{
		return subNumber;
	}


	/**
	 * @return the testTips
	 */
	public String getTestTips() {
		return testTips;
	}

	/**
	 * @return the transferFlag
	 */
	public String getTransferFlag() {
		return transferFlag;
	}

	/**
	 * @return the unRegAccessCode
	 */
	public String getUnRegAccessCode() 
	{
		return unRegAccessCode;
	}

	/**
	 * @return the unRegCMD
	 */
	public String getUnRegCMD() {
		// The accessor is getUnRegCMD for the field unRegCmd.
		return unRegCmd;
	}

	/**
	 * @return the unionpayopen
	 */
	public int getUnionpayopen() 
	{
		return unionPayOpen;
	}

	/**
	 * @return the upgradeurl
	 */
	public String getUpgradeurl() 
	{
		return upgradeUrl;
	}

	/**
	 * @return the userStatus
	 */
	public String getUserStatus() 
	{
		return userStatus;
	}

	/**
	 * @return the userType
	 */
	public int getUserType() 
	{
		// This returns the primitive userType, a separate field from userTypeCode, which
		// getUsertype returns. The two are set independently.
		return userType;
	}

	/**
	 * @return the userid
	 */
	public Long getUserid() {
		return userId;
	}

	/**
	 * @return the usertype
	 */
	public Integer getUsertype() 
	{
		// This returns userTypeCode, a nullable Integer, not userType, despite the near-identical
		// name.
		return userTypeCode;
	}

	/**
	 * @return the fomalOver
	 */
	public boolean isFomalOver() 
	{
		// The accessor is spelled "Fomal" while the field is formalOver; setFomalOver matches it.
		return formalOver;
	}

	/**
	 * @return the testOver
	 */
	public boolean isTestOver() {
		return testOver;
	}

	/**
	 * @return the testTishi
	 */
	public boolean isTestTishi() {
		return testTishi;
	}

	/**
	 * @param accessCode the accessCode to set
	 */
	public void setAccessCode(String accessCode) 
	{
		this.accessCode = accessCode;
	}

	/**
	 * @param alipayopen the alipayopen to set
	 */
	public void setAlipayopen(int alipayopen) 
	{
		this.alipayOpen = alipayopen;
	}

	/**
	 * @param allowCallWhenTurnOff the allowCallWhenTurnOff to set
	 */
	public void setAllowCallWhenTurnOff(String allowCallWhenTurnOff) 
	{
		this.allowCallWhenTurnOff = allowCallWhenTurnOff;
	}

	/**
	 * @param allowSMSWhenTurnOff the allowSMSWhenTurnOff to set
	 */
	public void setAllowSMSWhenTurnOff(String allowSMSWhenTurnOff) 
	{
		this.allowSmsWhenTurnOff = allowSMSWhenTurnOff;
	}

	/**
	 * @param authStatus the authStatus to set
	 */
	public void setAuthStatus(int authStatus) 
	{
		this.authStatus = authStatus;
	}

	/**
	 * @param autoCode the autoCode to set
	 */
	public void setAutoCode(String autoCode) 
	{
		this.autoCode = autoCode;
	}

	/**
	 * @param autoSecondCall the autoSecondCall to set
	 */
	public void setAutoSecondCall(String autoSecondCall) 
	{
		this.autoSecondCall = autoSecondCall;
	}

	/**
	 * @param cancelable the cancelable to set
	 */
	public void setCancelable(int cancelable) 
	{
		this.cancelable = cancelable;
	}

	/**
	 * @param chargetime the chargetime to set
	 */
	public void setChargetime(String chargetime) 
	{
		this.chargeTime = chargetime;
	}

	/**
	 * @param formalOver 要设置的 formalOver
	 */
	public void setFomalOver(boolean formalOver) 
	{
		this.formalOver = formalOver;
	}

	/**
	 * @param hasorder the hasorder to set
	 */
	public void setHasorder(int hasorder) 
	{
		this.hasOrder = hasorder;
	}

	/**
	 * @param isremote the isremote to set
	 */
	public void setIsremote(int isremote) 
	{
		this.isRemote = isremote;
	}

	/**
	 * @param issubscriber the issubscriber to set
	 */
	public void setIssubscriber(int issubscriber) 
	{
		this.isSubscriber = issubscriber;
	}

	/**
	 * @param ivr the ivr to set
	 */
	public void setIvr(String ivr) 
	{
		this.ivr = ivr;
	}

	/**
	 * @param localArea the localArea to set
	 */
	public void setLocalArea(String localArea) 
	{
		this.localArea = localArea;
	}

	/**
	 * @param loginName the loginName to set
	 */
	public void setLoginName(String loginName) 
	{
		this.loginName = loginName;
	}

	/**
	 * @param nextchargetime the nextchargetime to set
	 */
	public void setNextchargetime(String nextchargetime) 
	{
		this.nextChargeTime = nextchargetime;
	}

	/**
	 * @param nextpkgname the nextpkgname to set
	 */
	public void setNextpkgname(String nextpkgname) 
	{
		this.nextPkgName = nextpkgname;
	}

	/**
	 * @param noEnableNumMsg the noEnableNumMsg to set
	 */
	public void setNoEnableNumMsg(String noEnableNumMsg) {
		this.noEnableNumMsg = noEnableNumMsg;
	}

	/**
	 * @param nsversion the nsversion to set
	 */
	public void setNsversion(int nsversion) 
	{
		this.nsVersion = nsversion;
	}

	/**
	 * @param openussd the openussd to set
	 */
	public void setOpenussd(int openussd) 
	{
		this.openUssd = openussd;
	}

	/**
	 * @param oweFeeNotice the oweFeeNotice to set
	 */
	public void setOweFeeNotice(NoticeItem oweFeeNotice) 
	{
		this.oweFeeNotice = oweFeeNotice;
	}

	/**
	 * @param ownopen the ownopen to set
	 */
	public void setOwnopen(int ownopen) 
	{
		this.ownOpen = ownopen;
	}

	/**
	 * @param packageName the packageName to set
	 */
	public void setPackageName(String packageName) 
	{
		this.packageName = packageName;
	}

	/**
	 * @param packageid the packageid to set
	 */
	public void setPackageid(Long packageid) 
	{
		this.packageId = packageid;
	}

	/**
	 * @param passWord the passWord to set
	 */
	public void setPassWord(String passWord) 
	{
		this.passWord = passWord;
	}

	/**
	 * @param payTime the payTime to set
	 */
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	/**
	 * @param payflag the payflag to set
	 */
	public void setPayflag(int payflag) 
	{
		this.payFlag = payflag;
	}

	/**
	 * @param pkgname the pkgname to set
	 */
	public void setPkgname(String pkgname) 
	{
		this.pkgName = pkgname;
	}

	/**
	 * @param pkgperiod the pkgperiod to set
	 */
	public void setPkgperiod(Integer pkgperiod) 
	{
		this.pkgPeriod = pkgperiod;
	}

	/**
	 * @param pkgprice the pkgprice to set
	 */
	public void setPkgprice(Long pkgprice) {
		this.pkgPrice = pkgprice;
	}

	/**
	 * @param promptSwitch the promptSwitch to set
	 */
	public void setPromptSwitch(String promptSwitch) 
	{
		this.promptSwitch = promptSwitch;
	}

	/**
	 * @param promptType the promptType to set
	 */
	public void setPromptType(int promptType) {
		this.promptType = promptType;
	}

	/**
	 * @param regSmsAccessCode the regSmsAccessCode to set
	 */
	public void setRegSmsAccessCode(String regSmsAccessCode) 
	{
		this.regSmsAccessCode = regSmsAccessCode;
	}

	/**
	 * @param remind_flag the remind_flag to set
	 */
	public void setRemind_flag(String remind_flag) 
	{
		this.remindFlag = remind_flag;
	}

	/**
	 * @param remotetips1 the remotetips1 to set
	 */
	public void setRemotetips1(String remotetips1) {
		this.remoteTips1 = remotetips1;
	}

	/**
	 * @param remotetips2 the remotetips2 to set
	 */
	public void setRemotetips2(String remotetips2) {
		this.remoteTips2 = remotetips2;
	}

	/**
	 * @param remotetips3 the remotetips3 to set
	 */
	public void setRemotetips3(String remotetips3) {
		this.remoteTips3 = remotetips3;
	}

	/**
	 * @param restrictionType the restrictionType to set
	 */
	public void setRestrictionType(String restrictionType) {
		this.restrictionType = restrictionType;
	}

	/**
	 * @param sedConfirmMsg the sedConfirmMsg to set
	 */
	public void setSedConfirmMsg(String sedConfirmMsg) {
		this.sedConfirmMsg = sedConfirmMsg;
	}

	/**
	 * @param shareContent the shareContent to set
	 */
	public void setShareContent(String shareContent) 
	{
		this.shareContent = shareContent;
	}

	/**
	 * @param sms2Switch the sms2Switch to set
	 */
	public void setSms2Switch(String sms2Switch) 
	{
		this.sms2Switch = sms2Switch;
	}

	/**
	 * @param smsAccessCode the smsAccessCode to set
	 */
	public void setSmsAccessCode(String smsAccessCode) 
	{
		this.smsAccessCode = smsAccessCode;
	}

	/**
	 * @param smsRegist the smsRegist to set
	 */
	public void setSmsRegist(String smsRegist) 
	{
		this.smsRegist = smsRegist;
	}

	/**
	 * @param smsSwitch the smsSwitch to set
	 */
	public void setSmsSwitch(String smsSwitch) {
		this.smsSwitch = smsSwitch;
	}

	/**
	 * @param sms_channel the sms_channel to set
	 */
	public void setSms_channel(int sms_channel) 
	{
		this.smsChannel = sms_channel;
	}

	/**
	 * @param state the state to set
	 */
	public void setState(Integer state) 
	{
		this.state = state;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) 
	{
		this.status = status;
	}

	/**
	 * @param subnumber the subnumber to set
	 */
	public void setSubnumber(String subnumber) {
		this.subNumber = subnumber;
	}


	/**
	 * @param testOver 要设置的 testOver
	 */
	public void setTestOver(boolean testOver) 
	{
		this.testOver = testOver;
	}

	/**
	 * @param testTips the testTips to set
	 */
	public void setTestTips(String testTips) {
		this.testTips = testTips;
	}

	/**
	 * @param testTishi 要设置的 testTishi
	 */
	public void setTestTishi(boolean testTishi) 
	{
		this.testTishi = testTishi;
	}

	/**
	 * @param transferFlag the transferFlag to set
	 */
	public void setTransferFlag(String transferFlag) 
	{
		this.transferFlag = transferFlag;
	}

	/**
	 * @param unRegAccessCode the unRegAccessCode to set
	 */
	public void setUnRegAccessCode(String unRegAccessCode) 
	{
		this.unRegAccessCode = unRegAccessCode;
	}

	/**
	 * @param unRegCMD the unRegCMD to set
	 */
	public void setUnRegCMD(String unRegCMD) {
		this.unRegCmd = unRegCMD;
	}

	/**
	 * @param unionpayopen the unionpayopen to set
	 */
	public void setUnionpayopen(int unionpayopen) 
	{
		this.unionPayOpen = unionpayopen;
	}

	/**
	 * @param upgradeurl the upgradeurl to set
	 */
	public void setUpgradeurl(String upgradeurl) 
	{
		this.upgradeUrl = upgradeurl;
	}

	/**
	 * @param userStatus the userStatus to set
	 */
	public void setUserStatus(String userStatus) 
	{
		this.userStatus = userStatus;
	}

	/**
	 * @param userType the userType to set
	 */
	public void setUserType(int userType) 
	{
		this.userType = userType;
	}

	/**
	 * @param userid the userid to set
	 */
	public void setUserid(Long userid) {
		this.userId = userid;
	}

	/**
	 * @param usertype the usertype to set
	 */
	public void setUsertype(Integer usertype) 
	{
		// This sets userTypeCode only. userType is changed through setUserType.
		this.userTypeCode = usertype;
	}
	
	/**
	 * @param weiShare the weiShare to set
	 */
	public void setWeiShare(String weiShare) {
		// The weiShare accessors sit at the end of the class but follow the same plain get/set
		// pattern.
		this.weiShare = weiShare;
	}

	/**
	 * @return the weiShare
	 */
	public String getWeiShare() {
		return weiShare;
	}

}
