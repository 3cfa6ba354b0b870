/*
 * Pairs a ResponseHeader with an OpenBody. Both references stay null until their setters are
 * called.
 */
package com.fendario.ssmn.a;

public class OpenResponse {
	private ResponseHeader header;
	private OpenBody body;
	public OpenBody getBody() {
		return body;
	}
	public ResponseHeader getHeader() {
		return header;
	}
	public void setBody(OpenBody body) {
		this.body = body;
	}
	public void setHeader(ResponseHeader header) {
		this.header = header;
	}
}
