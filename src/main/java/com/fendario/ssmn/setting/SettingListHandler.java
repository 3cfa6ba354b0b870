/*
 * Handles the sub-number list result for the settings screen. After the progress dialog closes,
 * "0000" stores the list on parameter and opens sub-number selection, while other codes show a
 * diagnostic toast.
 */
package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.apply.SubNumItem;
import com.fendario.ssmn.a.ChangeConfig;
import com.fendario.ssmn.util.ApiUtil;

import java.util.List;
import java.util.Map;

/**
 * Stores the received sub-number list on the apply parameter and notifies
 * the activity without a change config.
 */
final class SettingListHandler extends Handler {

    private final ProgressDialog progressDialog;
    final SettingActivity activity;

    SettingListHandler(SettingActivity activity, ProgressDialog progressDialog) {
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
            List<SubNumItem> list = (List<SubNumItem>) response.get("resultValue");
            activity.parameter.setSubList(list);
            // The null is cast to ChangeConfig so the call resolves to the toSubSelect form that
            // takes that type.
            SettingActivity.toSubSelect(activity, (ChangeConfig) null);
        } else {
            // Diagnostics here come from ApiUtil, not from ServerApi as in the other settings
            // handlers.
            Toast.makeText(activity, ApiUtil.getDiagnostic(code), Toast.LENGTH_LONG).show();
        }
    }
}
