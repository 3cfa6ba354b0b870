/*
 * Pairs a ResultHeader with a SmsConfig body; both fields are null until their setters are called.
 */
package com.fendario.ssmn.message;

public class SmsConfigEnvelope {

	private SmsConfig body;

	private ResultHeader header;

	public SmsConfig getBody() {
		return this.body;
	}

	public ResultHeader getHeader() {
		return this.header;
	}

	public void setBody(SmsConfig body) {
		this.body = body;
	}

	public void setHeader(ResultHeader header) {
		this.header = header;
	}
}
