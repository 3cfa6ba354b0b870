/*
 * Wraps one response as a ResponseHeader plus a ChangeConfig body, with plain getters and setters
 * and no validation or defaults.
 */
package com.fendario.ssmn.a;

/**
 * 可办理号码响应
 */
public class AvailableNumberResponse {
	private ResponseHeader header;
	private ChangeConfig body;

	public ChangeConfig getBody() {
		return body;
	}

	public ResponseHeader getHeader() {
		return header;
	}

	public void setBody(ChangeConfig body) {
		this.body = body;
	}

	public void setHeader(ResponseHeader header) {
		this.header = header;
	}
}
