/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.sdk.openapi): the request that sends a message
 * to a chat (scene 0) or the timeline (scene 1).
 * The WeChat app is not installed here and sharing through it is not rebuilt.
 */
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {
	private SendMessageToWX() {
	}

	public static class Req extends BaseReq {
		public WXMediaMessage message;
		public int scene;
	}
}
