/*
 * Holds identifiers for two SIM slots, filled by SimDetector.initQualcommDoubleSim. Setters ending
 * in _1 receive slot 0 values and those ending in _2 receive slot 1 values. Every field starts
 * null and stays null for anything that could not be read.
 */
package com.fendario.ssmn.calllog;

public final class SimInfo {
	private String imei1;
	private String imei2;
	private String imsi1;
	private String imsi2;
	private String msisdn1;
	private String msisdn2;
	/**
	 * These are boxed Integers, so an unread phone type stays null rather than 0; unboxing one
	 * without a null check throws NullPointerException.
	 */
	private Integer phoneType1;
	private Integer phoneType2;

	public final String getImei_1() {
		return imei1;
	}

	public final String getImei_2() {
		return imei2;
	}

	public final String getImsi_1() {
		return imsi1;
	}

	public final String getImsi_2() {
		return imsi2;
	}

	public final String getMsisdn_1() {
		return msisdn1;
	}

	public final String getMsisdn_2() {
		return msisdn2;
	}

	public final Integer getPhoneType_1() {
		return phoneType1;
	}

	public final Integer getPhoneType_2() {
		return phoneType2;
	}

	public final void setImei_1(String imei) {
		this.imei1 = imei;
	}

	public final void setImei_2(String imei) {
		this.imei2 = imei;
	}

	public final void setImsi_1(String imsi) {
		this.imsi1 = imsi;
	}

	public final void setImsi_2(String imsi) {
		this.imsi2 = imsi;
	}

	public final void setMsisdn_1(String msisdn) {
		this.msisdn1 = msisdn;
	}

	public final void setMsisdn_2(String msisdn) {
		this.msisdn2 = msisdn;
	}

	public final void setPhoneType_1(Integer phoneType) {
		this.phoneType1 = phoneType;
	}

	public final void setPhoneType_2(Integer mendPhoneType) {
		this.phoneType2 = mendPhoneType;
	}
}
