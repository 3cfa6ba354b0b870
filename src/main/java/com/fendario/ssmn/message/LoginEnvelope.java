/*
 * Pairs a ResultHeader with a LoginHolder body, which wraps the LoginInfo payload in one more
 * level of nesting.
 */
package com.fendario.ssmn.message;

public class LoginEnvelope {

	private LoginHolder body;

	private ResultHeader header;

	public LoginHolder getBody() {
		return this.body;
	}

	public ResultHeader getHeader() {
		return this.header;
	}

	public void setBody(LoginHolder body) {
		this.body = body;
	}

	public void setHeader(ResultHeader header) {
		this.header = header;
	}
}
