/*
 * Pairs a ResponseHeader with a ProductBody. Both references start null and are assigned
 * separately.
 */
package com.fendario.ssmn.a;

public class ProductResponse {
	private ResponseHeader header;
	private ProductBody body;
	public ProductBody getBody() {
		return body;
	}
	public ResponseHeader getHeader() {
		return header;
	}
	public void setBody(ProductBody body) {
		this.body = body;
	}
	public void setHeader(ResponseHeader header) {
		this.header = header;
	}
}
