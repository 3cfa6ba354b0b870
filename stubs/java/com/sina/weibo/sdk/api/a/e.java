/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), under the short class and field names
 * the app uses: e is Weibo's response to a share: b is the code (0 success, 1 cancelled, 2
 * failed) and c the error message. The Weibo app is not installed here and sharing through it is
 * not rebuilt.
 */
package com.sina.weibo.sdk.api.a;

public class e {
	public int b;
	public String c;
}
