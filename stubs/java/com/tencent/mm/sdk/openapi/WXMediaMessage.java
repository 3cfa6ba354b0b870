/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.sdk.openapi): a message and the text, image or
 * web page it carries.
 * The WeChat app is not installed here and sharing through it is not rebuilt.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	/** What a message carries: WXTextObject, WXImageObject or WXWebpageObject. */
	public interface IMediaObject {
	}

	public IMediaObject mediaObject;
	public byte[] thumbData;
	public String title;
	public String description;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
