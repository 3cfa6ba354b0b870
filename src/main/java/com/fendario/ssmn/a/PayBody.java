/*
 * Mutable pair of orderId and tn strings, both null until set. It has the same two fields as
 * PayConfirmBody but is a separate type.
 */
package com.fendario.ssmn.a;

public final class PayBody {
	private String orderId;
	private String tn;
	
	public PayBody() {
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
