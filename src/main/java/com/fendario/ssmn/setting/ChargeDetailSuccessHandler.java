/*
 * Second stage of the charge detail refresh: it receives the number info result started by
 * ChargeDetailQueryHandler and reaches the activity, login model and comeFrom through that parent
 * handler. The order and order list captured at construction supply the extras for the success
 * tab.
 */
package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.a.CentralNumInfo;
import com.fendario.ssmn.a.OrderList;
import com.fendario.ssmn.a.OrderRecord;

import java.util.Map;

/**
 * After the number info refresh completes, saves the central number and
 * switches to the success tab.
 */
final class ChargeDetailSuccessHandler extends Handler {

    final ChargeDetailQueryHandler parentHandler;
    private final ProgressDialog progressDialog;
    private final OrderRecord order;
    private final OrderList queryResult;

    ChargeDetailSuccessHandler(ChargeDetailQueryHandler parentHandler,
                                ProgressDialog progressDialog,
                                OrderRecord order,
                                OrderList queryResult) {
        this.parentHandler = parentHandler;
        this.progressDialog = progressDialog;
        this.order = order;
        this.queryResult = queryResult;
    }

    @Override
    public void handleMessage(Message msg) {
        // Closes the progress dialog that has been open since the order query, whatever the
        // result.
        progressDialog.dismiss();
        Map<String, Object> result = (Map<String, Object>) msg.obj;
        if ("0000".equals((String) result.get("resultCode"))) {
            CentralNumInfo centralNumInfo = (CentralNumInfo) result.get("resultValue");
            SsmnClientApi.saveCentralNumInfo(parentHandler.activity,
                    parentHandler.activity.loginModel, centralNumInfo);
            MainTabActivity tabActivity = (MainTabActivity) parentHandler.activity.getParent();
            // The extras are put on the tab host's shared intent before the tab switch, so the
            // success tab reads this order, the list's systime and comeFrom.
            tabActivity.chargeDetailSucIntent.putExtra("loginModel", parentHandler.activity.loginModel);
            tabActivity.chargeDetailSucIntent.putExtra("order", order);
            tabActivity.chargeDetailSucIntent.putExtra("systime", queryResult.getSystime());
            tabActivity.chargeDetailSucIntent.putExtra("comeFrom", parentHandler.activity.comeFrom);
            tabActivity.tabHost.setCurrentTabByTag("chargeDetailSuc_tab");
        } else {
            // Any code other than "0000" restarts the main tab screen and finishes this activity
            // instead of showing an error.
            Intent intent = new Intent(parentHandler.activity, MainTabActivity.class);
            parentHandler.activity.startActivity(intent);
            parentHandler.activity.finish();
        }
    }
}
