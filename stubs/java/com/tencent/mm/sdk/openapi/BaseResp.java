/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.sdk.openapi): WeChat's response;
 * errCode 0 is success, -2 cancelled by the user, -4 failed.
 * The WeChat app is not installed here and sharing through it is not rebuilt.
 */
package com.tencent.mm.sdk.openapi;

public class BaseResp {
	public int errCode;
}
