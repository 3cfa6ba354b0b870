/*
 * Holds one notice as a string id, title and content plus a boxed Long intime, and implements
 * Serializable so it can go through Java object serialization; PushItem has the same four fields
 * but does not implement it.
 */
package com.fendario.ssmn.message;

import java.io.Serializable;

public final class NoticeItem implements Serializable {

	private String content;

	private String id;

	private Long intime;

	private String title;

	public final String getContent() {
		return this.content;
	}

	public final String getId() {
		return this.id;
	}

	public final Long getIntime() {
		return this.intime;
	}

	public final String getTitle() {
		return this.title;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setIntime(Long intime) {
		this.intime = intime;
	}

	public final void setTitle(String title) {
		this.title = title;
	}
}
