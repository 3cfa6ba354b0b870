/*
 * Pairs a ResponseHeader with a BlankBody. BlankBody holds no fields, so only the header carries
 * information, and both references stay null until set.
 */
package com.fendario.ssmn.a;

public class BlankResponse {
	private ResponseHeader header;

	private BlankBody body;

	public BlankBody getBody() {
		return body;
	}

	public ResponseHeader getHeader() {
		return header;
	}

	public void setBody(BlankBody body) {
		this.body = body;
	}

	public void setHeader(ResponseHeader header) {
		this.header = header;
	}

}
