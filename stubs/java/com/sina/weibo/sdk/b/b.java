/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), under the short class and field names
 * the app uses: b is the exception that says why the Weibo app cannot take a share. The Weibo
 * app is not installed here and sharing through it is not rebuilt.
 */
package com.sina.weibo.sdk.b;

public class b extends Exception {
	public b(String message) {
		super(message);
	}
}
