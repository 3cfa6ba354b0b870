/*
 * Wraps a list of PushItem entries; the setter keeps the caller's ArrayList rather than a copy.
 */
package com.fendario.ssmn.message;

import java.util.ArrayList;

public final class PushList {

	private ArrayList<PushItem> pushList;

	public final ArrayList<PushItem> getPushList() {
		return this.pushList;
	}

	public final void setPushList(ArrayList<PushItem> pushList) {
		this.pushList = pushList;
	}
}
