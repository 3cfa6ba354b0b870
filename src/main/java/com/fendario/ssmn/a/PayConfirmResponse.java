/*
 * Pairs a ResponseHeader with a PayConfirmBody. Both references start null and are set by separate
 * calls.
 */
package com.fendario.ssmn.a;

public class PayConfirmResponse {
	private ResponseHeader header;
	private PayConfirmBody body;
	public PayConfirmBody getBody() {
		return body;
	}
	public ResponseHeader getHeader() {
		return header;
	}
	public void setBody(PayConfirmBody body) {
		this.body = body;
	}
	public void setHeader(ResponseHeader header) {
		this.header = header;
	}
}
