/*
 * Holds a String array lac and a Double array sid; the setters keep the given arrays themselves,
 * and nothing here ties their lengths together.
 */
package com.fendario.ssmn.message;

public final class LocationInfo {

	private String[] lac;

	private Double[] sid;

	public final String[] getLac() {
		return this.lac;
	}

	public final Double[] getSid() {
		return this.sid;
	}

	public final void setLac(String[] lac) {
		this.lac = lac;
	}

	public final void setSid(Double[] sid) {
		this.sid = sid;
	}
}
