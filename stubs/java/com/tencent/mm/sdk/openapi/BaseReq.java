/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.sdk.openapi): a request to WeChat.
 * The WeChat app is not installed here and sharing through it is not rebuilt.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
	/** Ties WeChat's response to this request. */
	public String transaction;
}
