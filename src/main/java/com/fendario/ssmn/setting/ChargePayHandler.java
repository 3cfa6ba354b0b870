/*
 * Handles the pay result for the charge detail screen. On "0000" it stores the trade number and
 * order id from the PayConfirmBody on the activity and starts the pay flow chosen by payWay; other
 * codes show a diagnostic toast.
 */
package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.alipay.AliPayHelper;
import com.fendario.ssmn.a.PayConfirmBody;
import com.fendario.ssmn.pay.UnionPayHelper;
import com.fendario.ssmn.util.ServerApi;

import java.util.Map;

final class ChargePayHandler extends Handler {

    private final ProgressDialog progressDialog;
    final ChargeDetailActivity activity;

    ChargePayHandler(ChargeDetailActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        Map<String, Object> response = (Map<String, Object>) msg.obj;
        String code = (String) response.get("resultCode");
        progressDialog.dismiss();
        if ("0000".equals(code)) {
            PayConfirmBody payBody = (PayConfirmBody) response.get("resultValue");
            activity.tradeNumber = payBody.getTn();
            activity.extraText = payBody.getOrderid();
            // payWay 1 starts the UnionPay flow with the login model's pay flag and 2 starts
            // Alipay; any other value does nothing after the fields are stored.
            if (activity.payWay == 1) {
                UnionPayHelper.startPay(activity, activity.tradeNumber,
                        activity.loginModel.getPayflag());
            } else if (activity.payWay == 2) {
                // The Alipay path needs the order id on applyParameter, so extraText is copied
                // there first.
                activity.applyParameter.setOrderid(activity.extraText);
                new AliPayHelper().aliPay(activity, activity.tradeNumber,
                        activity.applyParameter, activity.loginModel);
            }
        } else {
            Toast.makeText(activity, ServerApi.getDiagnostic(code), Toast.LENGTH_LONG).show();
        }
    }
}
