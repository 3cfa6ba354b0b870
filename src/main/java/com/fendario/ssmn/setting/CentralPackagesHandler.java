/*
 * Processes the queryPackages result for the settings screen. The progress dialog closes first.
 * Then "0000" hands the resultValue list to parameter and calls the static
 * SettingActivity.toChangePackages, while other codes show the ServerApi diagnostic.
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
 * activity show them; on error code 2015 the charge record is opened.
 */
final class CentralPackagesHandler extends Handler {

    private final ProgressDialog progressDialog;
    final SettingActivity activity;

    CentralPackagesHandler(SettingActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        progressDialog.dismiss();
        @SuppressWarnings("unchecked")
        Map<String, Object> response = (Map<String, Object>) msg.obj;
        String code = (String) response.get("resultCode");
        if ("0000".equals(code)) {
            activity.parameter.setCentralPackagesList(
                    (List) response.get("resultValue"));
            // The static helper receives the activity explicitly, and the packages list must
            // already be on parameter, which is why it is set just above.
            SettingActivity.toChangePackages(activity);
        } else {
            Toast.makeText(activity, ServerApi.getDiagnostic(code), Toast.LENGTH_LONG).show();
            // After its toast, 2015 is the only code that also moves on, to the charge record;
            // onChargeRecord is called with a null view.
            if ("2015".equals(code)) {
                activity.onChargeRecord(null);
            }
        }
    }
}
