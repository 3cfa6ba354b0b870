/*
 * Pairs a ResponseHeader with the EmptyBody type from the message package. Each getter returns
 * whatever was last set, or null before any setter call.
 */
package com.fendario.ssmn.a;

import com.fendario.ssmn.message.EmptyBody;

public class BodyResponse {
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
