/*
 * Holds an orderId and a tn string as the body of PayConfirmResponse. It mirrors PayBody field for
 * field, yet the two types are unrelated.
 */
package com.fendario.ssmn.a;

public final class PayConfirmBody {
	private String orderId;
	private String tn;
	
	public PayConfirmBody() {
		super();
	}
	public final String getOrderid() {
		return orderId;
	}
	public final String getTn() {
		return tn;
	}
	public final void setOrderid(String orderId) {
		this.orderId = orderId;
	}
	public final void setTn(String tn) {
		this.tn = tn;
	}
	
	
}
