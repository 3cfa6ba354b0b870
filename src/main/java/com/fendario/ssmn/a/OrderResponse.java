/*
 * Pairs a ResponseHeader with an EmptyBody from the message package. Both start null, and each
 * setter stores its argument as passed.
 */
package com.fendario.ssmn.a;

import com.fendario.ssmn.message.EmptyBody;

public class OrderResponse {
	private ResponseHeader header;
	private EmptyBody body;
	public EmptyBody getBody() {
		return body;
	}
	public ResponseHeader getHeader() {
		return header;
	}
	public void setBody(EmptyBody body) {
		this.body = body;
	}
	public void setHeader(ResponseHeader header) {
		this.header = header;
	}
}
