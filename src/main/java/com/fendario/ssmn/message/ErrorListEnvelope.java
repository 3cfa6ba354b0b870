/*
 * Pairs a ResultHeader with an ErrorList body, whose entries use the same RestrictInfo type as the
 * restriction list.
 */
package com.fendario.ssmn.message;

public class ErrorListEnvelope {

	private ErrorList body;

	private ResultHeader header;

	public ErrorList getBody() {
		return this.body;
	}

	public ResultHeader getHeader() {
		return this.header;
	}

	public void setBody(ErrorList body) {
		this.body = body;
	}

	public void setHeader(ResultHeader header) {
		this.header = header;
	}
}
