/*
 * Profile data combining a home URL string, an int subscriber flag and two lists, one of
 * ProductInfo packages and one of SsmnPrice entries.
 */
package com.fendario.ssmn.a;

import java.util.ArrayList;

public final class ProfileBody {
	private String homeUrl;
	private ArrayList<ProductInfo> packages;
	private ArrayList<SsmnPrice> ssmnNum;
	/**
	 * isSubscriber is a primitive int, so an unset flag reads as 0. The lists are null until set
	 * and are shared by reference with callers.
	 */
	private int isSubscriber;
	
	public ProfileBody() {
		super();
	}
	public final String getHomeurl() {
		return homeUrl;
	}
	public final int getIssubscriber() {
		return isSubscriber;
	}
	public final ArrayList<ProductInfo> getPackages() {
		return packages;
	}
	public final ArrayList<SsmnPrice> getSsmnnum() {
		return ssmnNum;
	}
	public final void setHomeurl(String homeUrl) {
		this.homeUrl = homeUrl;
	}
	public final void setIssubscriber(int isSubscriber) {
		this.isSubscriber = isSubscriber;
	}
	public final void setPackages(ArrayList<ProductInfo> packages) {
		this.packages = packages;
	}
	public final void setSsmnnum(ArrayList<SsmnPrice> ssmnNum) {
		this.ssmnNum = ssmnNum;
	}
	
	
}
