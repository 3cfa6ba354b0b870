/*
 * Wraps a single LoginInfo, so reaching it from an envelope takes getBody().getLoginInfo().
 */
package com.fendario.ssmn.message;

public final class LoginHolder {

	private LoginInfo loginInfo;

	public final LoginInfo getLoginInfo() {
		return this.loginInfo;
	}

	public final void setLoginInfo(LoginInfo loginInfo) {
		this.loginInfo = loginInfo;
	}
}
