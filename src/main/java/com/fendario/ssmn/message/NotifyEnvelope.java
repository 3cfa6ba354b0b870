/*
 * Pairs a ResultHeader with an EmptyBody, so only the header's result code and diagnostic carry
 * information.
 */
package com.fendario.ssmn.message;

public class NotifyEnvelope {

	private EmptyBody body;

	private ResultHeader header;

	public EmptyBody getBody() {
		return this.body;
	}

	public ResultHeader getHeader() {
		return this.header;
	}

	public void setBody(EmptyBody body) {
		this.body = body;
	}

	public void setHeader(ResultHeader header) {
		this.header = header;
	}
}
