/*
 * Handles a Message whose obj is a result map keyed "resultCode" and "resultValue". It first
 * closes the progress dialog. On "0000" the SsmnBody in the map decides between showing the update
 * prompt and opening TestQuickDetailActivity. Every other code ends in a toast, showing either the
 * server's own text or a diagnostic looked up for the code.
 */
package com.fendario.ssmn.testApply;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.SelectLogin;
import com.fendario.ssmn.a.SsmnBody;
import com.fendario.ssmn.update.ActivityUpdater;
import com.fendario.ssmn.util.ServerApi;

import java.util.Map;

final class ApplyResultHandler extends Handler {
    private final Context context;
    private final ProgressDialog progressDialog;

    ApplyResultHandler(ProgressDialog progressDialog, Context context) {
        this.progressDialog = progressDialog;
        this.context = context;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            // Any exception thrown while dismissing is printed, and the result is still handled.
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // resultCode must be present: if it is null, the first test is false and the
        // resultCode.equals calls in the next branch would throw.
        Map resultMap = (Map) message.obj;
        String resultCode = (String) resultMap.get("resultCode");

        if ("0000".equals(resultCode)) {
            // On success resultValue is an SsmnBody; in the toast branches below it is read as a
            // String.
            SsmnBody ssmnBody = (SsmnBody) resultMap.get("resultValue");
            // Version 1 routes to the updater instead of the detail screen.
            if (ssmnBody.getNsversion() == 1) {
                // The static flags on TestApplyActivity are set before the updater prompt, so that
                // screen can see that a taste is in progress and read the upgrade URL.
                TestApplyActivity.tasteInProgress = true;
                TestApplyActivity.tipMessage = ssmnBody.getUpgradeurl();
                new ActivityUpdater((Activity) context, new Handler()).UpdateTishi(ssmnBody.getUpgradeurl());
            } else {
                // msisdn comes from TestApplyActivity's static field, not from the result map.
                Intent intent = new Intent(context, TestQuickDetailActivity.class);
                intent.putExtra("msisdn", TestApplyActivity.msisdn);
                intent.putExtra("ssmn", ssmnBody.getSsmn());
                intent.putExtra("tips", ssmnBody.getTips());
                context.startActivity(intent);
                // The exact class name is compared, so only a context whose class is SelectLogin
                // itself is finished, not a subclass.
                if ("com.fendario.ssmn.SelectLogin".equals(context.getClass().getName())) {
                    ((SelectLogin) context).finish();
                }
            }
        } else if (resultCode.equals("1000") || resultCode.equals("2007") || resultCode.equals("2005") || "2036".equals(resultCode)) {
            Toast.makeText(context, (String) resultMap.get("resultValue"), Toast.LENGTH_SHORT).show();
        } else if ("2020".equals(resultCode) || "2017".equals(resultCode)) {
            // Concatenating onto "" turns a missing resultValue into the text "null" instead of a
            // null toast message.
            String msg = "";
            msg += (String) resultMap.get("resultValue");
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, ServerApi.getDiagnostic(resultCode), Toast.LENGTH_LONG).show();
        }
    }
}
