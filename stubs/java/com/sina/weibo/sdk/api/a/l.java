/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), under the short class and field names
 * the app uses: l is the request that sends a single message (api.h): a is its transaction, c
 * the message. The Weibo app is not installed here and sharing through it is not rebuilt.
 */
package com.sina.weibo.sdk.api.a;

import com.sina.weibo.sdk.api.h;

public class l {
	public String a;
	public h c;
}
