/*
 * Mutable holder of expire, ssmn, tips and upgradeUrl strings plus an int nsversion. It repeats
 * OpenBody's nsversion and upgradeUrl fields in a separate type.
 */
package com.fendario.ssmn.a;

public final class SsmnBody {
	/**
	 * expire is plain text, and no date parsing or validation happens in this class.
	 */
	private String expire;
	private int nsversion;
	private String ssmn;
	private String tips;
	private String upgradeUrl;
	
	public SsmnBody() {
		super();
	}
	public final String getExpire() {
		return expire;
	}
	public final int getNsversion() {
		return nsversion;
	}
	public final String getSsmn() {
		return ssmn;
	}
	public final String getTips() {
		return tips;
	}
	public final String getUpgradeurl() {
		return upgradeUrl;
	}
	public final void setExpire(String expire) {
		this.expire = expire;
	}
	public final void setNsversion(int nsversion) {
		this.nsversion = nsversion;
	}
	public final void setSsmn(String ssmn) {
		this.ssmn = ssmn;
	}
	public final void setTips(String tips) {
		this.tips = tips;
	}
	public final void setUpgradeurl(String upgradeUrl) {
		this.upgradeUrl = upgradeUrl;
	}
	
	
}
