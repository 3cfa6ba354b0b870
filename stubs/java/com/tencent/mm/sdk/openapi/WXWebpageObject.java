/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.sdk.openapi): a web page link carried by a
 * message.
 * The WeChat app is not installed here and sharing through it is not rebuilt.
 */
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;
}
