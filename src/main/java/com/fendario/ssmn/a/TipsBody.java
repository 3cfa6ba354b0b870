/*
 * Holds a single tips string, which stays null until setTips is called.
 */
package com.fendario.ssmn.a;

public final class TipsBody {
	private String tips;
	
	public TipsBody() {
		super();
	}
	public final String getTips() {
		return tips;
	}
	public final void setTips(String tips) {
		this.tips = tips;
	}
	
	
}
