/*
 * Reads resultCode from a posted map and leaves the package detail screen for one of two
 * destinations. Any other code, including a missing one, leaves the screen as it is.
 */
package com.fendario.ssmn.apply;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.auth.RealNameAuthActivity;
import com.fendario.ssmn.pay.PaySuccessActivity;

import java.util.Map;

/*
            2041、2043：跳转到支付成功页面
            2040：跳转到实名认证页面
*/
final class IdentityCheckCallback extends Handler{
    
    final PackageDetailActivity activity;
    
    IdentityCheckCallback(PackageDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        Map<String, Object> map = (Map<String, Object>) msg.obj;
        String resultCode = (String) map.get("resultCode");
        // The constant comes first in each equals, so a null resultCode matches nothing and raises
        // no exception.
        if ("2041".equals(resultCode) || "2043".equals(resultCode)) {
            Intent intent = new Intent(activity, PaySuccessActivity.class);
            // Only the success page receives applyInfo; the real-name page is started with no
            // extras.
            intent.putExtra("parameter", activity.applyInfo);
            activity.startActivity(intent);
            activity.finish();
        } else if ("2040".equals(resultCode)) {
            Intent intent = new Intent(activity, RealNameAuthActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
    
}
