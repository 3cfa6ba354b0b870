/*
 * Holds tn, orderId and chargeTime as strings. chargeTime is text here, unlike the Date-typed
 * field of the same name in StateBody.
 */
package com.fendario.ssmn.a;

public final class TnBody {
	private String tn;
	private String orderId;
	private String chargeTime;
	
	public TnBody() {
		super();
	}
	
	public final String getChargetime() {
		return chargeTime;
	}
	public final String getOrderid() {
		return orderId;
	}
	public final String getTn() {
		return tn;
	}
	public final void setChargetime(String chargeTime) {
		this.chargeTime = chargeTime;
	}
	public final void setOrderid(String orderId) {
		this.orderId = orderId;
	}
	public final void setTn(String tn) {
		this.tn = tn;
	}
	
	
}
