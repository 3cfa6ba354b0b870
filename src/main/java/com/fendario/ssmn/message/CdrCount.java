/*
 * Carries two int counts, cdrCount and mtCount; each reads as 0 until set, so a missing count
 * looks the same as a real zero.
 */
package com.fendario.ssmn.message;

public final class CdrCount {

	private int cdrCount;

	private int mtCount;

	public final int getCdrCount() {
		return this.cdrCount;
	}

	public final int getMtCount() {
		return this.mtCount;
	}

	public final void setCdrCount(int cdrCount) {
		this.cdrCount = cdrCount;
	}

	public final void setMtCount(int mtCount) {
		this.mtCount = mtCount;
	}
}
