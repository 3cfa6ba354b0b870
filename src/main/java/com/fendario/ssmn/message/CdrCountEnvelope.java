/*
 * Pairs a ResultHeader with a CdrCount body; the body is null until set, so it needs a null check
 * before its counts are read.
 */
package com.fendario.ssmn.message;

public class CdrCountEnvelope {

	private CdrCount body;

	private ResultHeader header;

	public CdrCount getBody() {
		return this.body;
	}

	public ResultHeader getHeader() {
		return this.header;
	}

	public void setBody(CdrCount body) {
		this.body = body;
	}

	public void setHeader(ResultHeader header) {
		this.header = header;
	}
}
