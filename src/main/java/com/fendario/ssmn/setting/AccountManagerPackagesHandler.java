/*
 * Handles the loadPackages result on the handler's thread. On code "0000" it hands the resultValue
 * list to the apply parameter as central packages and calls toChangePackages; any other code shows
 * the ServerApi diagnostic as a long toast.
 */
package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.util.ServerApi;

import java.util.List;
import java.util.Map;

/**
 * Stores the fetched central packages on the apply parameter and lets the
 * account manager show them; on error code 2015 the charge record is opened.
 */
final class AccountManagerPackagesHandler extends Handler {

    private final ProgressDialog progressDialog;
    final AccountManagerActivity activity;

    AccountManagerPackagesHandler(AccountManagerActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dismissed before the code is read, so the spinner closes on every outcome, success or
        // error.
        progressDialog.dismiss();
        Map<String, Object> response = (Map<String, Object>) msg.obj;
        String code = (String) response.get("resultCode");
        // The constant is compared first, so a null resultCode falls to the error branch instead
        // of throwing.
        if ("0000".equals(code)) {
            activity.applyParameter.setCentralPackagesList(
                    (List) response.get("resultValue"));
            activity.toChangePackages();
        } else {
            Toast.makeText(activity, ServerApi.getDiagnostic(code), Toast.LENGTH_LONG).show();
            if ("2015".equals(code)) {
                activity.onChargeRecord(null);
            }
        }
    }
}
