/*
 * Pairs a ResultHeader with a SubscriberInfo body; it is the only envelope here whose body type is
 * declared outside this package.
 */
package com.fendario.ssmn.message;

import com.fendario.ssmn.update.SubscriberInfo;

public class ServiceEnvelope {

	private SubscriberInfo body;

	private ResultHeader header;

	public SubscriberInfo getBody() {
		return this.body;
	}

	public ResultHeader getHeader() {
		return this.header;
	}

	public void setBody(SubscriberInfo body) {
		this.body = body;
	}

	public void setHeader(ResultHeader header) {
		this.header = header;
	}
}
