/*
 * Wraps a package-list response as a ResponseHeader and an ArrayList of ProductInfo, exposed
 * through plain getters and setters with no defaults, so body may be null.
 */
package com.fendario.ssmn.a;

import java.util.ArrayList;

/**
 * 套餐列表响应
 */
public class PackageResponse {
	private ResponseHeader header;
	private ArrayList<ProductInfo> body;

	public ArrayList<ProductInfo> getBody() {
		return body;
	}

	public ResponseHeader getHeader() {
		return header;
	}

	public void setBody(ArrayList<ProductInfo> body) {
		this.body = body;
	}

	public void setHeader(ResponseHeader header) {
		this.header = header;
	}
}
