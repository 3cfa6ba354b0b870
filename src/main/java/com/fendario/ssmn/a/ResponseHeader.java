/*
 * Common header embedded in every Response class of this package. It holds two strings that are
 * set independently and are null until assigned.
 */
package com.fendario.ssmn.a;

/**
 * 响应消息头
 * 
 */
public final class ResponseHeader {
	private String rcode;   //响应码
	private String diagnostic; //详述

	public ResponseHeader() {
		super();
	}

	public final String getDiagnostic() {
		return diagnostic;
	}

	public final String getRcode() {
		return rcode;
	}

	public final void setDiagnostic(String diagnostic) {
		this.diagnostic = diagnostic;
	}

	public final void setRcode(String rcode) {
		this.rcode = rcode;
	}

}
