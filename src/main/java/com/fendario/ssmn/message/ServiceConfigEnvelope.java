/*
 * Pairs a ResultHeader with a ServiceConfig body; both are null until their setters run.
 */
package com.fendario.ssmn.message;

public class ServiceConfigEnvelope {

	private ServiceConfig body;

	private ResultHeader header;

	public ServiceConfig getBody() {
		return this.body;
	}

	public ResultHeader getHeader() {
		return this.header;
	}

	public void setBody(ServiceConfig body) {
		this.body = body;
	}

	public void setHeader(ResultHeader header) {
		this.header = header;
	}
}
