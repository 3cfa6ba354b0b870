/*
 * Receives the cancel-order result map for the charge detail screen and closes the progress
 * dialog. On "0000" it shows a short confirmation toast and calls toBack(false); other codes show
 * the server diagnostic.
 */
package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.util.ServerApi;

import java.util.Map;

final class CancelOrderHandler extends Handler {

    private final ProgressDialog progressDialog;
    final ChargeDetailActivity activity;

    CancelOrderHandler(ChargeDetailActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        Map<String, Object> response = (Map<String, Object>) msg.obj;
        String code = (String) response.get("resultCode");
        progressDialog.dismiss();
        // Null-safe comparison: a missing resultCode takes the diagnostic branch.
        if ("0000".equals(code)) {
            Toast.makeText(activity, "订单已取消", Toast.LENGTH_SHORT).show();
            activity.toBack(false);
        } else {
            Toast.makeText(activity, ServerApi.getDiagnostic(code), Toast.LENGTH_LONG).show();
        }
        super.handleMessage(msg);
    }
}
