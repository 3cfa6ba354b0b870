/*
 * Handles the result map of the start-use request. It keeps the progress dialog open on success,
 * handing it to AutoLoginHelper, and dismisses it in every other branch before reacting to the
 * code.
 */
package com.fendario.ssmn.testApply;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.apply.AutoLoginHelper;
import com.fendario.ssmn.util.ServerApi;

import java.util.Map;

final class StartUseResultHandler extends Handler {
    final TestDetailActivity activity;
    private final ProgressDialog dialog;

    StartUseResultHandler(TestDetailActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void handleMessage(Message message) {
        Map result = (Map) message.obj;
        String resultCode = (String) result.get("resultCode");
        if ("0000".equals(resultCode)) {
            // The dialog is not dismissed here: AutoLoginHelper receives it, together with the
            // msisdn, and continues the flow.
            new AutoLoginHelper(activity, dialog, activity.parameter.getMsisdn()).autoLogin();
            return;
        }
        if ("2020".equals(resultCode) || "2017".equals(resultCode)) {
            dialog.dismiss();
            Toast.makeText(activity, (String) result.get("resultValue"), Toast.LENGTH_LONG).show();
        } else if ("2010".equals(resultCode)) {
            dialog.dismiss();
            // Code 2010 shows no toast; the chosen number is marked as used on the activity
            // instead.
            TestDetailActivity.markChosenNumUsed(activity);
        } else {
            dialog.dismiss();
            Toast.makeText(activity, ServerApi.getDiagnostic(resultCode), Toast.LENGTH_LONG).show();
        }
    }
}
