package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.a.CentralNumInfo;

import java.util.Map;

/**
 * Saves the fetched central number info and opens the account manager tab;
 * on failure the main screen is restarted.
 */
final class UnionChargeResultHandler extends Handler {

    private final ProgressDialog progressDialog;
    final UnionChargeActivity activity;

    UnionChargeResultHandler(UnionChargeActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        progressDialog.dismiss();
        // The message object must be a map holding "resultCode" and, on success, a CentralNumInfo.
        Map<String, Object> result = (Map<String, Object>) msg.obj;
        String resultCode = (String) result.get("resultCode");
        if ("0000".equals(resultCode)) {
            CentralNumInfo centralNumInfo = (CentralNumInfo) result.get("resultValue");
            // The info is saved before the tab switch so the account manager reads fresh data.
            SsmnClientApi.saveCentralNumInfo(activity, activity.loginModel, centralNumInfo);
            MainTabActivity tabActivity = (MainTabActivity) activity.getParent();
            if (tabActivity == null) {
                // A top-up from the account opened as an activity of its own (not the tab) returns
                // to the account as an activity.
                activity.startActivity(new Intent(activity, AccountManagerActivity.class)
                        .putExtra("loginModel", activity.loginModel));
                activity.finish();
                return;
            }
            tabActivity.accountManagerIntent.putExtra("loginModel", activity.loginModel);
            tabActivity.tabHost.setCurrentTabByTag("accountManager_tab");
        } else {
            // On any failure the main tab screen is restarted and this screen finished.
            Intent intent = new Intent(activity, MainTabActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
