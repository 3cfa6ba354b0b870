/*
 * Pairs a ResponseHeader with an OrderList body. Each getter returns the reference last passed to
 * the matching setter.
 */
package com.fendario.ssmn.a;

public class OrderListResponse {
	private ResponseHeader header;
	private OrderList body;
	public OrderList getBody() {
		return body;
	}
	public ResponseHeader getHeader() {
		return header;
	}
	public void setBody(OrderList body) {
		this.body = body;
	}
	public void setHeader(ResponseHeader header) {
		this.header = header;
	}
}
