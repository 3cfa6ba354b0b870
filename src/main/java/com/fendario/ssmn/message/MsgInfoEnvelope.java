/*
 * Pairs a ResultHeader with a MsgInfoList body; both an absent body and an absent list inside it
 * read as null.
 */
package com.fendario.ssmn.message;

public class MsgInfoEnvelope {

	private MsgInfoList body;

	private ResultHeader header;

	public MsgInfoList getBody() {
		return this.body;
	}

	public ResultHeader getHeader() {
		return this.header;
	}

	public void setBody(MsgInfoList body) {
		this.body = body;
	}

	public void setHeader(ResultHeader header) {
		this.header = header;
	}
}
