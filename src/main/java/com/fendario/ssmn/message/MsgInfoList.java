/*
 * Wraps a package-visible ArrayList of MessageRecord entries, kept as the exact list the setter
 * receives.
 */
package com.fendario.ssmn.message;

import java.util.ArrayList;

public final class MsgInfoList {

	ArrayList<MessageRecord> msgInfo;

	public final ArrayList<MessageRecord> getMsgInfo() {
		return this.msgInfo;
	}

	public final void setMsgInfo(ArrayList<MessageRecord> msgInfo) {
		this.msgInfo = msgInfo;
	}
}
