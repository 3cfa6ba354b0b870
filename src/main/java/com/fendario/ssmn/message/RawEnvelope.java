/*
 * Pairs an EmptyBody with a ResponseHeader rather than the ResultHeader that every other envelope
 * here uses, so code written against ResultHeader needs a separate path for it.
 */
package com.fendario.ssmn.message;

import com.fendario.ssmn.a.ResponseHeader;

public class RawEnvelope {

	private EmptyBody body;

	private ResponseHeader header;

	public EmptyBody getBody() {
		return this.body;
	}

	public ResponseHeader getHeader() {
		return this.header;
	}

	public void setBody(EmptyBody body) {
		this.body = body;
	}

	public void setHeader(ResponseHeader header) {
		this.header = header;
	}
}
