/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.sdk.openapi): makes the IWXAPI.
 * The WeChat app is not installed here and sharing through it is not rebuilt, so the API made
 * here reports so: not installed, not supported, nothing registered or sent, and no response in
 * any intent.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public final class WXAPIFactory {
	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new NotInstalledApi();
	}

	private static final class NotInstalledApi implements IWXAPI {
		public boolean registerApp(String appId) {
			return false;
		}

		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			return false;
		}

		public boolean isWXAppInstalled() {
			return false;
		}

		public boolean isWXAppSupportAPI() {
			return false;
		}

		public boolean sendReq(BaseReq req) {
			return false;
		}
	}
}
