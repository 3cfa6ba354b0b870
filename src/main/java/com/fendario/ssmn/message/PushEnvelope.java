/*
 * Pairs a ResultHeader with a PushList body, which wraps the list of PushItem entries.
 */
package com.fendario.ssmn.message;

public class PushEnvelope {

	private PushList body;

	private ResultHeader header;

	public PushList getBody() {
		return this.body;
	}

	public ResultHeader getHeader() {
		return this.header;
	}

	public void setBody(PushList body) {
		this.body = body;
	}

	public void setHeader(ResultHeader header) {
		this.header = header;
	}
}
