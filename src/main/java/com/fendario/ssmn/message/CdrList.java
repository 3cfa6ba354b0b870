/*
 * Wraps a list of CallRecord entries; the setter keeps the caller's ArrayList itself, so later
 * edits to it show through the getter.
 */
package com.fendario.ssmn.message;

import java.util.ArrayList;

public final class CdrList {

	private ArrayList<CallRecord> cdrInfo;

	public final ArrayList<CallRecord> getCdrInfo() {
		return this.cdrInfo;
	}

	public final void setCdrInfo(ArrayList<CallRecord> cdrInfo) {
		this.cdrInfo = cdrInfo;
	}
}
