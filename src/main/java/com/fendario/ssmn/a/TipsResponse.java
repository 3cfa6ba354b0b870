/*
 * Pairs a ResponseHeader with a TipsBody. Both references start null and are set independently.
 */
package com.fendario.ssmn.a;

public class TipsResponse {
	private ResponseHeader header;
	private TipsBody body;
	public TipsBody getBody() {
		return body;
	}
	public ResponseHeader getHeader() {
		return header;
	}
	public void setBody(TipsBody body) {
		this.body = body;
	}
	public void setHeader(ResponseHeader header) {
		this.header = header;
	}
	
	
}
