/*
 * Mutable holder for an nsversion number, an opened flag and an upgrade URL string. The ints
 * default to 0 and the string to null when unset.
 */
package com.fendario.ssmn.a;

public final class OpenBody {
	private int nsversion;
	private int opened;
	private String upgradeUrl;
	
	public OpenBody() {
		super();
	}
	public final int getNsversion() {
		return nsversion;
	}
	public final int getOpened() {
		return opened;
	}
	/**
	 * The getter and setter use the spelling upgradeurl, so bean-style mapping sees the property
	 * upgradeurl rather than the field name upgradeUrl.
	 */
	public final String getUpgradeurl() {
		return upgradeUrl;
	}
	public final void setNsversion(int nsversion) {
		this.nsversion = nsversion;
	}
	public final void setOpened(int opened) {
		this.opened = opened;
	}
	public final void setUpgradeurl(String upgradeUrl) {
		this.upgradeUrl = upgradeUrl;
	}
	
	
}
