/*
 * Serializable description of one package entry as listed in ProfileBody. It holds a long id and
 * price, int period, discount and type, name and note strings, and an optional day value.
 */
package com.fendario.ssmn.a;

import java.io.Serializable;

public final class ProductInfo implements Serializable {
	private long id;
	private String name;
	private long price;
	private int period;
	private int discount;
	private String note;
	private int type;
	/**
	 * day is a boxed Integer, so it is null when absent, whereas period and discount default to 0.
	 * A caller that unboxes getDay() must check for null first.
	 */
	private Integer day;
	
	public ProductInfo() {
		super();
	}
	
	public final Integer getDay() {
		return day;
	}
	public final int getDiscount() {
		return discount;
	}
	public final long getId() {
		return id;
	}
	public final String getName() {
		return name;
	}
	public final String getNote() {
		return note;
	}
	public final int getPeriod() {
		return period;
	}
	public final long getPrice() {
		return price;
	}
	public final int getType() {
		return type;
	}
	public final void setDay(Integer day) {
		this.day = day;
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
	public final void setPeriod(int period) {
		this.period = period;
	}
	public final void setPrice(long price) {
		this.price = price;
	}
	public final void setType(int type) {
		this.type = type;
	}
	
	
}
