/*
 * Pairs a ResponseHeader with a CentralNumInfo body for an open or renew reply, through plain
 * accessors with no validation.
 */
package com.fendario.ssmn.a;

/**
 * 业务开通/续费响应
 * 
 */
public class ServiceResponse {
	// 响应头信息
	private ResponseHeader header;
	// 响应Body
	private CentralNumInfo body;

	public CentralNumInfo getBody() {
		return body;
	}

	public ResponseHeader getHeader() {
		return header;
	}

	public void setBody(CentralNumInfo body) {
		this.body = body;
	}

	public void setHeader(ResponseHeader header) {
		this.header = header;
	}

}
