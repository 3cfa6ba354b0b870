/*
 * Pairs a ResponseHeader with a StateBody. Each getter returns what its setter last stored, or
 * null before that.
 */
package com.fendario.ssmn.a;

public class StateResponse {
	private ResponseHeader header;
	private StateBody body;
	public StateBody getBody() {
		return body;
	}
	public ResponseHeader getHeader() {
		return header;
	}
	public void setBody(StateBody body) {
		this.body = body;
	}
	public void setHeader(ResponseHeader header) {
		this.header = header;
	}
}
