/*
 * Mutable, serializable holder for an amount together with tn, orderId and pkgName strings. Each
 * field is set through its own setter, and nothing is validated.
 */
package com.fendario.ssmn.a;

import java.io.Serializable;

public final class AmountBody implements Serializable {
	private String tn;
	private Long amount;
	private String orderId;
	private String pkgName;
	
	public AmountBody() {
		super();
	}
	
	
	/**
	 * amount is a boxed Long, so it reads null rather than 0 until set. Unboxing it into a long
	 * before setAmount is called throws NullPointerException.
	 */
	public final Long getAmount() {
		return amount;
	}
	/**
	 * The accessors are spelled getOrderid and getPkgname, so bean introspection reports the
	 * properties orderid and pkgname, not the field names.
	 */
	public final String getOrderid() {
		return orderId;
	}
	public final String getPkgname() {
		return pkgName;
	}
	public final String getTn() {
		return tn;
	}
	public final void setAmount(Long amount) {
		this.amount = amount;
	}
	public final void setOrderid(String orderId) {
		this.orderId = orderId;
	}
	public final void setPkgname(String pkgName) {
		this.pkgName = pkgName;
	}
	public final void setTn(String tn) {
		this.tn = tn;
	}
	
	
}
