/*
 * Mutable holder for a limit, a pay flag and a tips string. The two int fields read 0 when never
 * set, and the string reads null.
 */
package com.fendario.ssmn.a;

public final class LimitBody {
	private int limit;
	private int payFlag;
	private String tips;
	
	public LimitBody() {
		super();
	}
	public final int getLimit() {
		return limit;
	}
	public final int getPayflag() {
		return payFlag;
	}
	public final String getTips() {
		return tips;
	}
	public final void setLimit(int limit) {
		this.limit = limit;
	}
	public final void setPayflag(int payFlag) {
		this.payFlag = payFlag;
	}
	public final void setTips(String tips) {
		this.tips = tips;
	}
	
	
}
