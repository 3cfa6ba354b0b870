/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), under the short class and field names
 * the app uses: n is the request that sends a multi-message (api.i): a is its transaction, c the
 * message. The Weibo app is not installed here and sharing through it is not rebuilt.
 */
package com.sina.weibo.sdk.api.a;

public class n {
	public String a;
	public com.sina.weibo.sdk.api.i c;
}
