/*
 * Pairs a ResultHeader with a ControlInfo body; both fields are null until their setters are
 * called.
 */
package com.fendario.ssmn.message;

public class ControlEnvelope {

	private ControlInfo body;

	private ResultHeader header;

	public ControlInfo getBody() {
		return this.body;
	}

	public ResultHeader getHeader() {
		return this.header;
	}

	public void setBody(ControlInfo body) {
		this.body = body;
	}

	public void setHeader(ResultHeader header) {
		this.header = header;
	}
}
