/*
 * Click listener for the pay button of one order on the charge detail screen. It checks the order
 * state, then the network, then the order id, and then either opens the pay channel picker or
 * starts paying the order directly.
 */
package com.fendario.ssmn.setting;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.fendario.ssmn.a.OrderRecord;
import com.fendario.ssmn.util.NetUtil;
import com.fendario.ssmn.util.PayChannelDialog;
import com.caltario.text.StringUtil;

final class ChargeDetailPayClickListener implements View.OnClickListener {

    private final OrderRecord order;
    final ChargeDetailActivity activity;

    ChargeDetailPayClickListener(ChargeDetailActivity activity, OrderRecord order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // Order state 4 turns the button into a call action: it dials a fixed number and skips
        // every payment check below.
        if (activity.orderState == 4) {
            Uri callUri = Uri.parse("tel:4000000000");
            Intent intent = new Intent("android.intent.action.CALL", callUri);
            activity.startActivity(intent);
            return;
        }
        if (!NetUtil.checkNetOn(activity)) {
            Toast.makeText(activity, "网络连接失败，请设置网络！", Toast.LENGTH_LONG).show();
            return;
        }
        // A null order or blank id is only logged; the user sees no toast.
        if (order == null || StringUtil.isEmptyOrNull(order.getId())) {
            Log.e("ChargeDetailActivity", "order 参数信息为空");
            return;
        }
        if (activity.payWay == -1) {
            // No pay way chosen yet: let the user pick one
            activity.applyParameter.setAdvanceUser(activity.comeFrom);
            // Pay request 4 and the comeFrom value are set on applyParameter before the dialog
            // reads it.
            activity.applyParameter.setPay_req(4);
            new PayChannelDialog(activity, activity, activity.orderId,
                    activity.loginModel, activity.applyParameter).show();
        } else {
            ChargeDetailActivity.payOrderAsync(activity, order.getId());
        }
    }
}
