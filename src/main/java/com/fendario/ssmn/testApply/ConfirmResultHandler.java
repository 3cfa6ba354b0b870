/*
 * Handles the result map of a verify-code request. The dialog is dismissed once the code is read.
 * "0000" passes the whole map to TestConfirmInputActivity.handleRequestResult. Codes 2009, 1000,
 * 2007 and 2005 toast and return to the start page, while 2026 only toasts and leaves the user on
 * this screen.
 */
package com.fendario.ssmn.testApply;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.apply.ApplyUtil;
import com.fendario.ssmn.util.ServerApi;

import java.util.Map;

final class ConfirmResultHandler extends Handler {
    final TestConfirmInputActivity activity;
    private final ProgressDialog dialog;

    ConfirmResultHandler(TestConfirmInputActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void handleMessage(Message message) {
        Map result = (Map) message.obj;
        String resultCode = (String) result.get("resultCode");
        dialog.dismiss();
        if (resultCode.equals("0000")) {
            TestConfirmInputActivity.handleRequestResult(activity, result);
            return;
        }
        if (resultCode.equals("2009")) {
            // Prefixing "" shows a missing resultValue as "null" rather than passing null to
            // Toast.
            Toast.makeText(activity, "" + ((String) result.get("resultValue")), Toast.LENGTH_SHORT).show();
            ApplyUtil.toStartPage(activity);
        } else if (resultCode.equals("1000") || resultCode.equals("2007") || resultCode.equals("2005")) {
            Toast.makeText(activity, (String) result.get("resultValue"), Toast.LENGTH_SHORT).show();
            ApplyUtil.toStartPage(activity);
        } else if (resultCode.equals("2026")) {
            // Unlike the branches above, the user stays here and can try again.
            Toast.makeText(activity, (String) result.get("resultValue"), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, ServerApi.getDiagnostic(resultCode), Toast.LENGTH_SHORT).show();
        }
    }
}
