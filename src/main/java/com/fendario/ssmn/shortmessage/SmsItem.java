/*
 * Mutable bean for one short-message row. Setters fill it; the list adapters, click listeners and
 * SmsDetailDialog read it. The adapters show name with count, turn inTime into a date and use
 * imgId as an image resource, and the listeners pass desnum and name on to the detail screen.
 * Nothing is validated, so fields may stay null or zero.
 */
package com.fendario.ssmn.shortmessage;

public final class SmsItem {
	private long count;
	private String created;
	private String desnum;
    /**
     * Boxed Long, so it stays null until set.
     */
    private Long id;
	/**
	 * Passed straight to ImageView.setImageResource, so it must be a drawable resource id.
	 */
	private int imgId;
	/**
	 * SmsAdapter and sub-number mode parse this as epoch seconds; main-number mode in
	 * SmsLogAdapter displays it as is.
	 */
	private String inTime;
	private String key;
	private String msgContent;
	private String msisdn;
	private String name;
	private int status;
	private String type;

	public final long getCount() {
		return count;
	}

	public final String getCreated() {
		return created;
	}

	public final String getDesnum() {
		return desnum;
	}

	public final Long getId() {
		return id;
	}

	public final int getImgId() {
		return imgId;
	}

	public final String getInTime() {
		return inTime;
	}

	public final String getKey() {
		return key;
	}

	public final String getMsgContent() {
		return msgContent;
	}

	public final String getMsisdn() {
		return msisdn;
	}

	public final String getName() {
		return name;
	}

	public final int getStatus() {
		return status;
	}

	public final String getType() {
		return type;
	}

	public final void setCount(long l) {
		count = l;
	}

	public final void setCreated(String c) {
		created = c;
	}

	public final void setDesnum(String desnum) {
		this.desnum = desnum;
	}

	public final void setId(Long id) {
		this.id = id;
	}

	public final void setImgId(int i) {
		imgId = i;
	}

	public final void setInTime(String inTime) {
		this.inTime = inTime;
	}

	public final void setKey(String key) {
		this.key = key;
	}

	public final void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public final void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final void setType(String type) {
		this.type = type;
	}
}
