/*
 * Pairs a ResponseHeader with a LimitBody. Both start null and are assigned through separate
 * setters.
 */
package com.fendario.ssmn.a;

public class LimitResponse {
	private ResponseHeader header;
	private LimitBody body;
	public LimitBody getBody() {
		return body;
	}
	public ResponseHeader getHeader() {
		return header;
	}
	public void setBody(LimitBody body) {
		this.body = body;
	}
	public void setHeader(ResponseHeader header) {
		this.header = header;
	}
}
