/*
 * Pairs a ResponseHeader with an SsmnBody. Both start null and are set through separate setters.
 */
package com.fendario.ssmn.a;

public class SsmnResponse {
	private ResponseHeader header;
	private SsmnBody body;
	public SsmnBody getBody() {
		return body;
	}
	public ResponseHeader getHeader() {
		return header;
	}
	public void setBody(SsmnBody body) {
		this.body = body;
	}
	public void setHeader(ResponseHeader header) {
		this.header = header;
	}
}
