/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), under the short class and field names
 * the app uses: TextObject is the text of a message, in g. The Weibo app is not installed here
 * and sharing through it is not rebuilt.
 */
package com.sina.weibo.sdk.api;

public class TextObject {
	public String g;
}
