/*
 * Serializable pair of an ssmn string and an int price. It is the element type of the lists in
 * ChangeConfig, ProductBody and ProfileBody.
 */
package com.fendario.ssmn.a;

import java.io.Serializable;

public final class SsmnPrice implements Serializable {
	private int price;
	private String ssmn;
	
	public SsmnPrice() {
		super();
	}

	public final int getPrice() {
		return price;
	}

	public final String getSsmn() {
		return ssmn;
	}

	public final void setPrice(int price) {
		this.price = price;
	}

	public final void setSsmn(String ssmn) {
		this.ssmn = ssmn;
	}
	
}
