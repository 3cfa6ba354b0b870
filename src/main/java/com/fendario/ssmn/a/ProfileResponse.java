/*
 * Pairs a ResponseHeader with a ProfileBody. Each getter returns the reference last passed to its
 * setter.
 */
package com.fendario.ssmn.a;

public class ProfileResponse {
	private ResponseHeader header;
	private ProfileBody body;
	public ProfileBody getBody() {
		return body;
	}
	public ResponseHeader getHeader() {
		return header;
	}
	public void setBody(ProfileBody body) {
		this.body = body;
	}
	public void setHeader(ResponseHeader header) {
		this.header = header;
	}
}
