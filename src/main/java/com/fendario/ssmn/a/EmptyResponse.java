/*
 * Pairs a ResponseHeader with a NoDataBody, a body type with no fields. Both references start null
 * and are set independently.
 */
package com.fendario.ssmn.a;

public class EmptyResponse {
	private ResponseHeader header;
	private NoDataBody body;
	public NoDataBody getBody() {
		return body;
	}
	public ResponseHeader getHeader() {
		return header;
	}
	public void setBody(NoDataBody body) {
		this.body = body;
	}
	public void setHeader(ResponseHeader header) {
		this.header = header;
	}
}
