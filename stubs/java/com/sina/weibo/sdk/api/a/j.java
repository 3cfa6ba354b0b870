/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), under the short class and field names
 * the app uses: j is the share API. With no Weibo app it reports the app missing and unsupported
 * (support level -1), registers and sends nothing, finds no response in any intent, and
 * checkEnvironment throws b.b saying the app is missing. It offers no download, so a registered
 * download listener (a.f) is never told of a cancel. The Weibo app is not installed here and
 * sharing through it is not rebuilt.
 */
package com.sina.weibo.sdk.api.a;

import android.content.Intent;

import com.sina.weibo.sdk.b.b;

public class j {
	public boolean isWeiboAppInstalled() {
		return false;
	}

	public int getWeiboAppSupportAPI() {
		return -1;
	}

	public void registerWeiboDownloadListener(f listener) {
	}

	public boolean registerApp() {
		return false;
	}

	/** Hands a response that Weibo sent in the intent to the callback; false when there is none. */
	public boolean handleWeiboResponse(Intent intent, i callback) {
		return false;
	}

	/** True when the Weibo app can take a share; otherwise throws b with the reason. */
	public boolean checkEnvironment(boolean showDownloadDialog) throws b {
		throw new b("未安装微博客户端");
	}

	public boolean isWeiboAppSupportAPI() {
		return false;
	}

	/** Single-message request. */
	public boolean sendRequest(l request) {
		return false;
	}

	/** Multi-message request. */
	public boolean sendRequest(n request) {
		return false;
	}
}
