/*
 * Turns the change config result into selectable sub-numbers for the settings screen. After the
 * progress dialog closes, a "0000" result fills parameter's sub list and opens sub-number
 * selection with the config; other codes show a diagnostic toast.
 */
package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.apply.SubNumItem;
import com.fendario.ssmn.a.ChangeConfig;
import com.fendario.ssmn.a.SsmnPrice;
import com.fendario.ssmn.util.ServerApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the sub-number list from the fetched change config, stores it on the
 * apply parameter and passes the config on to the activity.
 */
final class SettingSsmnHandler extends Handler {

    private final ProgressDialog progressDialog;
    final SettingActivity activity;

    SettingSsmnHandler(SettingActivity activity, ProgressDialog progressDialog) {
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
            ChangeConfig config = (ChangeConfig) response.get("resultValue");
            // A null or empty ssmn list leaves the sub list null rather than empty, and selection
            // still opens with the config.
            if (config.getSsmn() != null && config.getSsmn().size() > 0) {
                List<SubNumItem> list = new ArrayList<SubNumItem>();
                // Each SsmnPrice becomes one unused SubNumItem at the same index; for example, two
                // entries give a two-item list in the same order.
                for (int i = 0; i < config.getSsmn().size(); i++) {
                    SubNumItem item = new SubNumItem();
                    // Each element is cast to SsmnPrice, so the list must hold only that type.
                    item.setSubNum(((SsmnPrice) config.getSsmn().get(i)).getSsmn());
                    item.setPrice(((SsmnPrice) config.getSsmn().get(i)).getPrice());
                    item.setUsed(false);
                    list.add(i, item);
                }
                activity.parameter.setSubList(list);
            } else {
                activity.parameter.setSubList((List<SubNumItem>) null);
            }
            SettingActivity.toSubSelect(activity, config);
        } else {
            Toast.makeText(activity, ServerApi.getDiagnostic(code), Toast.LENGTH_LONG).show();
        }
    }
}
