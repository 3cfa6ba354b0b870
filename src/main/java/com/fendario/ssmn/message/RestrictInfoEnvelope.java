/*
 * Pairs a ResultHeader with a RestrictInfoList body; ErrorListEnvelope carries entries of the same
 * RestrictInfo type under a different wrapper.
 */
package com.fendario.ssmn.message;

public class RestrictInfoEnvelope {

	private RestrictInfoList body;

	private ResultHeader header;

	public RestrictInfoList getBody() {
		return this.body;
	}

	public ResultHeader getHeader() {
		return this.header;
	}

	public void setBody(RestrictInfoList body) {
		this.body = body;
	}

	public void setHeader(ResultHeader header) {
		this.header = header;
	}
}
