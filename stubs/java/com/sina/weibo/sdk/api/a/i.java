/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), under the short class and field names
 * the app uses: i receives Weibo's response (a.e) to a share. The Weibo app is not installed
 * here and sharing through it is not rebuilt.
 */
package com.sina.weibo.sdk.api.a;

public interface i {
	void onResponse(e response);
}
