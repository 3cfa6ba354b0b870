/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), under the short class and field names
 * the app uses: i is a multi-message; a_3 is its text. The Weibo app is not installed here and
 * sharing through it is not rebuilt.
 */
package com.sina.weibo.sdk.api;

public class i {
	public TextObject a_3;
}
