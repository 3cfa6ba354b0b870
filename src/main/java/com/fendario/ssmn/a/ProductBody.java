/*
 * Mutable product data holding a period, an int price, two strings and a list of SsmnPrice
 * entries. No constructor is declared, so the compiler's implicit public no-argument one is used.
 */
package com.fendario.ssmn.a;

import java.util.ArrayList;

public final class ProductBody {
	private int pkgPeriod;
	private int price;
	private String registInfo;
	private String ssmn;
	private ArrayList<SsmnPrice> ssmnNum;
	
	
	public final int getPkgperiod() {
		return pkgPeriod;
	}
	/**
	 * price here is an int, unlike the long price in ProductInfo, so it cannot hold values beyond
	 * Integer.MAX_VALUE.
	 */
	public final int getPrice() {
		return price;
	}
	public final String getRegistInfo() {
		return registInfo;
	}
	public final String getSsmn() {
		return ssmn;
	}
	public final ArrayList<SsmnPrice> getSsmnnum() {
		return ssmnNum;
	}
	public final void setPkgperiod(int pkgPeriod) {
		this.pkgPeriod = pkgPeriod;
	}
	public final void setPrice(int price) {
		this.price = price;
	}
	public final void setRegistInfo(String registInfo) {
		this.registInfo = registInfo;
	}
	public final void setSsmn(String ssmn) {
		this.ssmn = ssmn;
	}
	public final void setSsmnnum(ArrayList<SsmnPrice> ssmnNum) {
		this.ssmnNum = ssmnNum;
	}
	
	
}
