/*
 * Wraps one server address string, which is null until set; nothing here checks its format.
 */
package com.fendario.ssmn.message;

public final class ServerAddress {

	private String serverAddress;

	public final String getServerAddress() {
		return this.serverAddress;
	}

	public final void setServerAddress(String serverAddress) {
		this.serverAddress = serverAddress;
	}
}
