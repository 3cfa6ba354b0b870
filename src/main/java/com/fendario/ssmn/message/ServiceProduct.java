/*
 * Describes one product by a long id, a name, a note, a String price and three ints: discount,
 * type and userType. It implements Serializable so instances can go through Java object
 * serialization.
 */
package com.fendario.ssmn.message;

import java.io.Serializable;

public final class ServiceProduct implements Serializable {

	private int discount;

	private long id;

	private String name;

	private String note;

	/**
	 * price is a String while discount is an int, and nothing here combines them, so a caller that
	 * wants a discounted amount has to parse price first and handle null.
	 */
	private String price;

	private int type;

	private int userType;

	public final int getDiscount() {
		return this.discount;
	}

	public final long getId() {
		return this.id;
	}

	public final String getName() {
		return this.name;
	}

	public final String getNote() {
		return this.note;
	}

	public final String getPrice() {
		return this.price;
	}

	public final int getType() {
		return this.type;
	}

	public final int getUserType() {
		return this.userType;
	}

	public final void setDiscount(int discount) {
		this.discount = discount;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setNote(String note) {
		this.note = note;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setUserType(int userType) {
		this.userType = userType;
	}
}
