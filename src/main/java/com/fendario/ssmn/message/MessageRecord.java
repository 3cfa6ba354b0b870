/*
 * Holds one message entry: source and destination numbers, text content, an int type, a long
 * inTime and a boxed Long id.
 */
package com.fendario.ssmn.message;

public final class MessageRecord {

	private String destNo;

	/**
	 * id is a boxed Long, so it can be null when absent, unlike inTime and type, which read as 0
	 * when never set.
	 */
	private Long id;

	private long inTime;

	private String msgContent;

	private String srcNo;

	private int type;

	public final String getDestNo() {
		return this.destNo;
	}

	public final Long getId() {
		return this.id;
	}

	public final long getInTime() {
		return this.inTime;
	}

	public final String getMsgContent() {
		return this.msgContent;
	}

	public final String getSrcNo() {
		return this.srcNo;
	}

	public final int getType() {
		return this.type;
	}

	public final void setDestNo(String destNo) {
		this.destNo = destNo;
	}

	public final void setId(Long id) {
		this.id = id;
	}

	public final void setInTime(long inTime) {
		this.inTime = inTime;
	}

	public final void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public final void setSrcNo(String srcNo) {
		this.srcNo = srcNo;
	}

	public final void setType(int type) {
		this.type = type;
	}
}
