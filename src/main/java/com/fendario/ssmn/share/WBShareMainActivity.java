/*
 * Shares the logged-in user's weibo share text through the Sina Weibo SDK. onCreate reads the
 * LoginModel from the intent, creates and registers the SDK API object, and sends one share
 * request once the environment check passes. The kind of request built depends on the supported
 * API value the SDK reports. Replies come back through handleWeiboResponse, either from the
 * starting intent when the activity is recreated or from onNewIntent. Both paths end in
 * onResponse, which toasts the outcome and closes the activity.
 */
package com.fendario.ssmn.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.fendario.ssmn.R;
import com.fendario.ssmn.login.account.LoginModel;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.a.e;
import com.sina.weibo.sdk.api.a.i;
import com.sina.weibo.sdk.api.a.j;
import com.sina.weibo.sdk.api.a.l;
import com.sina.weibo.sdk.api.a.n;
import com.sina.weibo.sdk.api.a.t;
import com.sina.weibo.sdk.api.h;

public class WBShareMainActivity extends Activity implements i {
    private LoginModel loginModel;
    private j weiboApi;

    /**
     * Builds a new text object from the LoginModel's weibo share text; it is called once for
     * whichever request branch runs.
     */
    private TextObject createShareObject() {
        TextObject textObject = new TextObject();
        textObject.g = this.loginModel.getWeiShare();
        return textObject;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loginModel = ((LoginModel) getIntent().getSerializableExtra("loginModel"));
        this.weiboApi = t.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        boolean isInstalledWeibo = this.weiboApi.isWeiboAppInstalled();
        this.weiboApi.getWeiboAppSupportAPI();
        // The download listener is registered only when the Weibo app is missing; its cancel
        // callback shows a toast.
        if (!isInstalledWeibo) {
            this.weiboApi.registerWeiboDownloadListener(new WeiboDownloadListener(this));
        }
        this.weiboApi.registerApp();
        // A non-null saved state means the activity was recreated, so the reply carried by the
        // starting intent is handled here.
        if (savedInstanceState != null) {
            this.weiboApi.handleWeiboResponse(getIntent(), this);
        }
        try {
            // Any SDK exception of the caught type thrown in this block is printed and its message
            // shown in a long toast.
            if (this.weiboApi.checkEnvironment(true)) {
                this.weiboApi.registerApp();
                if (this.weiboApi.isWeiboAppSupportAPI()) {
                    // The value reported by getWeiboAppSupportAPI is compared with 10351: at or
                    // above it, one request type is sent, otherwise the other.
                    if (this.weiboApi.getWeiboAppSupportAPI() >= 10351) {
                        com.sina.weibo.sdk.api.i weiboMultiMessage = new com.sina.weibo.sdk.api.i();
                        weiboMultiMessage.a_3 = createShareObject();
                        n request = new n();
                        // The current time in milliseconds, as a decimal string, is stored on the
                        // request before it is sent.
                        request.a = String.valueOf(System.currentTimeMillis());
                        request.c = weiboMultiMessage;
                        this.weiboApi.sendRequest(request);
                    } else {
                        h weiboMessage = new h();
                        weiboMessage.a_3 = createShareObject();
                        l request2 = new l();
                        request2.a = String.valueOf(System.currentTimeMillis());
                        request2.c = weiboMessage;
                        this.weiboApi.sendRequest(request2);
                    }
                } else {
                    Toast.makeText(this, R.string.app_name, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (com.sina.weibo.sdk.b.b e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.weiboApi.handleWeiboResponse(intent, this);
    }

    public void onResponse(e baseResponse) {
        // Only the values 0, 1 and 2 get a toast; any other value shows nothing.
        switch (baseResponse.b) {
            case 0:
                Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
                break;
            case 1:
                Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(this, new StringBuilder(String.valueOf(getString(R.string.weibosdk_demo_toast_share_failed))).append("Error Message: ").append(baseResponse.c).toString(), Toast.LENGTH_LONG).show();
                break;
        }
        // The activity finishes on every reply, whatever its value.
        finish();
    }
}
