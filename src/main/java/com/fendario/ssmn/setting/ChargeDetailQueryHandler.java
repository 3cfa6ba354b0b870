/*
 * First stage of a two-stage refresh on the charge detail screen. This handler receives the order
 * query result and starts a number info fetch, which reports to ChargeDetailSuccessHandler. The
 * progress dialog stays open across both stages and is closed by whichever stage ends the flow.
 */
package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.apply.AutoLoginHelper;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.a.OrderList;
import com.fendario.ssmn.a.OrderRecord;
import com.fendario.ssmn.util.ServerApi;

import java.util.Map;

/**
 * Picks the order from the queried order list and then refreshes the
 * central number info; on failure the error is shown and reported.
 */
final class ChargeDetailQueryHandler extends Handler {

    private final ProgressDialog progressDialog;
    final ChargeDetailActivity activity;

    ChargeDetailQueryHandler(ChargeDetailActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        Map<String, Object> result = (Map<String, Object>) msg.obj;
        String resultCode = (String) result.get("resultCode");
        if ("0000".equals(resultCode)) {
            OrderList orderList = (OrderList) result.get("resultValue");
            // findOrderById picks the order from the list; the whole list is also passed on so the
            // success stage can read its systime.
            OrderRecord matchedOrder = ChargeDetailActivity.findOrderById(activity, orderList.getOrders());
            // The helper is built with a null second argument and the login name. Its number info
            // thread reports to the success handler, which holds this handler to reach the
            // activity.
            new AutoLoginHelper(activity, null, activity.loginModel.getLoginName())
                    .getNumInfoThread(new ChargeDetailSuccessHandler(
                            ChargeDetailQueryHandler.this, progressDialog, matchedOrder, orderList));
        } else {
            progressDialog.dismiss();
            Toast.makeText(activity, "缴费详情信息更新失败", Toast.LENGTH_LONG).show();
            // The failure is both shown to the user and reported at error level, with the
            // diagnostic text as the exception message.
            ErrorReporter.regAndSendErrRec(activity, ErrorLevel.ERROR_LEVEL_ERROR,
                    new Exception(ServerApi.getDiagnostic(resultCode)));
        }
    }
}
