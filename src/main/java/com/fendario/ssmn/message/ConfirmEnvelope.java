/*
 * Pairs a ResultHeader with a ConfirmInfo body, in the same header-and-body shape the other
 * envelopes in this package use.
 */
package com.fendario.ssmn.message;

public class ConfirmEnvelope {

	private ConfirmInfo body;

	private ResultHeader header;

	public ConfirmInfo getBody() {
		return this.body;
	}

	public ResultHeader getHeader() {
		return this.header;
	}

	public void setBody(ConfirmInfo body) {
		this.body = body;
	}

	public void setHeader(ResultHeader header) {
		this.header = header;
	}
}
