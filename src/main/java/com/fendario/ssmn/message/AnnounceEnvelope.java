/*
 * Pairs a ResultHeader with an AnnounceInfo body; neither object is created here, so each getter
 * returns null until its setter runs.
 */
package com.fendario.ssmn.message;

public class AnnounceEnvelope {

	private AnnounceInfo body;

	private ResultHeader header;

	public AnnounceInfo getBody() {
		return this.body;
	}

	public ResultHeader getHeader() {
		return this.header;
	}

	public void setBody(AnnounceInfo body) {
		this.body = body;
	}

	public void setHeader(ResultHeader header) {
		this.header = header;
	}
}
