/*
 * Carries a confirmation code string and two int settings, retrynum and waitlimit; both ints read
 * as 0 until set, while confirmCode reads as null, so an unset retry count looks the same as zero
 * retries.
 */
package com.fendario.ssmn.message;

public final class ConfirmInfo {

	private String confirmCode;

	private int retrynum;

	private int waitlimit;

	public final String getConfirmCode() {
		return this.confirmCode;
	}

	public final int getRetrynum() {
		return this.retrynum;
	}

	public final int getWaitlimit() {
		return this.waitlimit;
	}

	public final void setConfirmCode(String confirmCode) {
		this.confirmCode = confirmCode;
	}

	public final void setRetrynum(int retrynum) {
		this.retrynum = retrynum;
	}

	public final void setWaitlimit(int waitlimit) {
		this.waitlimit = waitlimit;
	}
}
