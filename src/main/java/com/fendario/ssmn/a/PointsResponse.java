/*
 * Pairs a ResponseHeader with a PointsBody. Each getter returns whatever its setter last stored.
 */
package com.fendario.ssmn.a;

public class PointsResponse {
	private ResponseHeader header;
	private PointsBody body;
	public PointsBody getBody() {
		return body;
	}
	public ResponseHeader getHeader() {
		return header;
	}
	public void setBody(PointsBody body) {
		this.body = body;
	}
	public void setHeader(ResponseHeader header) {
		this.header = header;
	}
}
