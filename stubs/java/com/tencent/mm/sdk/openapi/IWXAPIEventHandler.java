/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.sdk.openapi): receives WeChat's requests and
 * responses.
 * The WeChat app is not installed here and sharing through it is not rebuilt.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
