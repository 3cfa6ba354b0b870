/*
 * Pairs a ResultHeader with a ServerAddress body, so reaching the address takes
 * getBody().getServerAddress(), with a null check on the body first.
 */
package com.fendario.ssmn.message;

public class ServerAddressEnvelope {

	private ServerAddress body;

	private ResultHeader header;

	public ServerAddress getBody() {
		return this.body;
	}

	public ResultHeader getHeader() {
		return this.header;
	}

	public void setBody(ServerAddress body) {
		this.body = body;
	}

	public void setHeader(ResultHeader header) {
		this.header = header;
	}
}
