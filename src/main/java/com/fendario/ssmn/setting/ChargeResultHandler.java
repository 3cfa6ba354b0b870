/*
 * Picks one of three outcomes from resultCode once the progress dialog is closed.
 */
package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.a.TipsBody;
import com.fendario.ssmn.util.ServerApi;

import java.util.Map;

/**
 * Shows the fetched charge tips in ChargeActivity.
 */
final class ChargeResultHandler extends Handler {

    private final ProgressDialog progressDialog;
    final ChargeActivity activity;

    ChargeResultHandler(ChargeActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        progressDialog.dismiss();
        Map<String, Object> result = (Map<String, Object>) msg.obj;
        String resultCode = (String) result.get("resultCode");
        if ("0000".equals(resultCode)) {
            TipsBody tips = (TipsBody) result.get("resultValue");
            // On success the tips text replaces the text in chargeInfo.
            activity.chargeInfo.setText(tips.getTips());
        } else if ("9999".equals(resultCode)) {
            // For "9999" the resultValue itself is the message, shown through toString, instead of
            // a diagnostic looked up by code.
            Toast.makeText(activity, result.get("resultValue").toString(), Toast.LENGTH_LONG).show();
        } else {
            // Every other code, including a missing one, goes to ServerApi.getDiagnostic.
            Toast.makeText(activity, ServerApi.getDiagnostic(resultCode), Toast.LENGTH_LONG).show();
        }
    }
}
