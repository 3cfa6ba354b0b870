/*
 * Holds a result code and a diagnostic as plain strings; it is the header type of every envelope
 * in this package except RawEnvelope, and it is not declared final.
 */
package com.fendario.ssmn.message;

public class ResultHeader {

	private String diagnostic;

	private String resultCode;

	public String getDiagnostic() {
		return this.diagnostic;
	}

	public String getResultCode() {
		return this.resultCode;
	}

	public void setDiagnostic(String diagnostic) {
		this.diagnostic = diagnostic;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
}
