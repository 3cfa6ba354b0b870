/*
 * Handles the result map of a code check. It dismisses the dialog, then on "0000" hands the map
 * and the captured number to handleCheckResult; any other code shows its diagnostic text.
 */
package com.fendario.ssmn.testApply;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.util.ServerApi;

import java.util.Map;

final class ConfirmSubmitHandler extends Handler {
    final TestConfirmInputActivity activity;
    private final ProgressDialog dialog;
    /**
     * This is the number the check was made for, fixed when the handler is built so that the
     * success path receives it.
     */
    private final String number;

    ConfirmSubmitHandler(TestConfirmInputActivity activity, ProgressDialog dialog, String number) {
        this.activity = activity;
        this.dialog = dialog;
        this.number = number;
    }

    public void handleMessage(Message message) {
        dialog.dismiss();
        Map result = (Map) message.obj;
        String resultCode = (String) result.get("resultCode");
        if (resultCode.equals("0000")) {
            TestConfirmInputActivity.handleCheckResult(activity, result, number);
        } else {
            Toast.makeText(activity, ServerApi.getDiagnostic(resultCode), Toast.LENGTH_SHORT).show();
        }
    }
}
