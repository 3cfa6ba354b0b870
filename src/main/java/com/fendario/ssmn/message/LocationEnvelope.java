/*
 * Pairs a ResultHeader with a LocationInfo body; the body and both of its arrays are null until
 * something sets them.
 */
package com.fendario.ssmn.message;

public class LocationEnvelope {

	private LocationInfo body;

	private ResultHeader header;

	public LocationInfo getBody() {
		return this.body;
	}

	public ResultHeader getHeader() {
		return this.header;
	}

	public void setBody(LocationInfo body) {
		this.body = body;
	}

	public void setHeader(ResultHeader header) {
		this.header = header;
	}
}
