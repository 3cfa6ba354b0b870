/*
 * Pairs a ResponseHeader with an UpdateBody. Both start null and are assigned through separate
 * setters.
 */
package com.fendario.ssmn.a;

public class UpdateResponse {
	private ResponseHeader header;
	private UpdateBody body;
	public UpdateBody getBody() {
		return body;
	}
	public ResponseHeader getHeader() {
		return header;
	}
	public void setBody(UpdateBody body) {
		this.body = body;
	}
	public void setHeader(ResponseHeader header) {
		this.header = header;
	}
}
