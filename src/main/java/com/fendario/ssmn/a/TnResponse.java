/*
 * Pairs a ResponseHeader with a TnBody. Each field stays null until its setter is called.
 */
package com.fendario.ssmn.a;

public class TnResponse {
	private ResponseHeader header;
	private TnBody body;
	
	public TnBody getBody() {
		return body;
	}
	public ResponseHeader getHeader() {
		return header;
	}
	public void setBody(TnBody body) {
		this.body = body;
	}
	public void setHeader(ResponseHeader header) {
		this.header = header;
	}
	
	
}
