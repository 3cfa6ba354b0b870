/*
 * Toasts a short message when the user cancels the Weibo app download that WBShareMainActivity
 * offered.
 */
package com.fendario.ssmn.share;

import android.widget.Toast;

import com.fendario.ssmn.R;
import com.sina.weibo.sdk.api.a.f;

final class WeiboDownloadListener implements f {
    final WBShareMainActivity activity;

    WeiboDownloadListener(WBShareMainActivity activity) {
        this.activity = activity;
    }

    public final void onCancel() {
        Toast.makeText(this.activity, R.string.weibosdk_demo_cancel_download_weibo, Toast.LENGTH_SHORT).show();
    }
}
