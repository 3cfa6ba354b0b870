/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), under the short class and field names
 * the app uses: f hears that the user cancelled downloading the Weibo app. The Weibo app is not
 * installed here and sharing through it is not rebuilt.
 */
package com.sina.weibo.sdk.api.a;

public interface f {
	void onCancel();
}
