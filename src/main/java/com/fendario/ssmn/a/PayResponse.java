/*
 * Pairs a ResponseHeader with a PayBody. Both stay null until their setters are called.
 */
package com.fendario.ssmn.a;

public class PayResponse {
	private ResponseHeader header;
	private PayBody body;
	public PayBody getBody() {
		return body;
	}
	public ResponseHeader getHeader() {
		return header;
	}
	public void setBody(PayBody body) {
		this.body = body;
	}
	public void setHeader(ResponseHeader header) {
		this.header = header;
	}
}
