/*
 * Wraps a list of OrderRecord entries together with a systime string. The list is stored and
 * returned by reference, so callers share it and can modify it, and it is null until set.
 */
package com.fendario.ssmn.a;

import java.util.ArrayList;

public final class OrderList {
	private ArrayList<OrderRecord> orders;
	private String systime;
	
	public OrderList() {
		super();
	}
	public final ArrayList<OrderRecord> getOrders() {
		return orders;
	}
	public final String getSystime() {
		return systime;
	}
	public final void setOrders(ArrayList<OrderRecord> orders) {
		this.orders = orders;
	}
	public final void setSystime(String systime) {
		this.systime = systime;
	}
	
	
}
