/*
 * Mutable, serializable configuration holder with three int counters, a boxed Long price, a list
 * of SsmnPrice entries and two strings. The setters store values directly with no checks.
 */
package com.fendario.ssmn.a;

import java.io.Serializable;
import java.util.ArrayList;

public final class ChangeConfig implements Serializable {
	private int changeNum;
	private int chgNumFee;
	private int freeChgNum;
	private Long price;
	/**
	 * The list is stored and returned by reference, so a caller that edits it changes this object.
	 * SsmnPrice is Serializable, so the list can be serialized along with the other fields.
	 */
	private ArrayList<SsmnPrice> ssmn;
	private String text;
	private String tips;
	
	public ChangeConfig() {
		super();
	}
	public final int getChangenum() {
		return changeNum;
	}
	public final int getChgnumfee() {
		return chgNumFee;
	}
	public final int getFreechgnum() {
		return freeChgNum;
	}
	public final Long getPrice() {
		return price;
	}
	public final ArrayList<SsmnPrice> getSsmn() {
		return ssmn;
	}
	/**
	 * The text field is exposed through getString/setString, so bean-style tools see a property
	 * named string, not text.
	 */
	public final String getString() {
		return text;
	}
	public final String getTips() {
		return tips;
	}
	public final void setChangenum(int changeNum) {
		this.changeNum = changeNum;
	}
	public final void setChgnumfee(int chgNumFee) {
		this.chgNumFee = chgNumFee;
	}
	public final void setFreechgnum(int freeChgNum) {
		this.freeChgNum = freeChgNum;
	}
	public final void setPrice(Long price) {
		this.price = price;
	}
	public final void setSsmn(ArrayList<SsmnPrice> ssmn) {
		this.ssmn = ssmn;
	}
	public final void setString(String text) {
		this.text = text;
	}
	public final void setTips(String tips) {
		this.tips = tips;
	}
	
	
}
