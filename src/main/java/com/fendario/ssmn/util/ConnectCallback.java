/*
 * Receiver for a chosen contact's display name and phone number.
 */
package com.fendario.ssmn.util;

public interface ConnectCallback {
	void setConnect(String name, String phone);
}
