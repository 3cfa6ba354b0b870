/*
 * Pairs a ResponseHeader with an AmountBody. Both references start null, and each setter stores
 * its argument as given.
 */
package com.fendario.ssmn.a;

public class AmountResponse {
	private ResponseHeader header;
	private AmountBody body;
	public AmountBody getBody() {
		return body;
	}
	public ResponseHeader getHeader() {
		return header;
	}
	public void setBody(AmountBody body) {
		this.body = body;
	}
	public void setHeader(ResponseHeader header) {
		this.header = header;
	}
}
