/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.sdk.openapi): the API a share goes through.
 * Made by WXAPIFactory.
 * The WeChat app is not installed here and sharing through it is not rebuilt.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
	boolean registerApp(String appId);

	/** Hands a response that WeChat sent in the intent to the handler; false when there is none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();

	boolean sendReq(BaseReq req);
}
