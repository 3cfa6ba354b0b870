/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), under the short class and field names
 * the app uses: t makes the share API (a.j) for an app key. The Weibo app is not installed here
 * and sharing through it is not rebuilt.
 */
package com.sina.weibo.sdk.api.a;

import android.content.Context;

public final class t {
	private t() {
	}

	public static j createWeiboAPI(Context context, String appKey) {
		return new j();
	}
}
