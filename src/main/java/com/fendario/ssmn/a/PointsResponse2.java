/*
 * Pairs a ResponseHeader with a PointsInfo body for a points query, using plain accessors that
 * neither check nor copy the values.
 */
package com.fendario.ssmn.a;

/** 
  * 积分查询响应对象
 */
public class PointsResponse2 {
	private ResponseHeader header;
	// 积分信息
	private PointsInfo body;

	public PointsInfo getBody() {
		return body;
	}

	public ResponseHeader getHeader() {
		return header;
	}

	public void setBody(PointsInfo body) {
		this.body = body;
	}

	public void setHeader(ResponseHeader header) {
		this.header = header;
	}
}
