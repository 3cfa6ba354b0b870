/*
 * On the handler's thread, it closes the dialog and reads the Map in msg.obj. If resultCode is
 * "0000", it stores the ServiceProduct list from resultValue on activity.param and moves to the
 * package screen. Otherwise it shows the diagnostic text that ApiUtil gives for that code.
 */
package com.fendario.ssmn.apply;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.message.ServiceProduct;
import com.fendario.ssmn.util.ApiUtil;

import java.util.List;
import java.util.Map;

final class SubSelectListHandler extends Handler {
    private final SubSelectActivity activity;
    private final ProgressDialog dialog;

    SubSelectListHandler(SubSelectActivity activity, ProgressDialog progressDialog) {
        super();
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        // The dialog is dismissed before anything else, so it closes on both branches.
        this.dialog.dismiss();
        @SuppressWarnings("unchecked")
        Map<String,Object> msg1 = (Map<String,Object>)msg.obj;
        String resultCode = (String)msg1.get("resultCode");
        // A missing or null resultCode fails this test and takes the toast branch.
        if ("0000".equals(resultCode)) {
            @SuppressWarnings("unchecked")
            List<ServiceProduct> packageslist = (List<ServiceProduct>)msg1.get("resultValue");
            // The list is stored before routeToPackages, so the next step can read it from param.
            activity.param.setPackagesList(packageslist);
            activity.routeToPackages();
        }else{
            Toast.makeText(activity, ApiUtil.getDiagnostic(resultCode), Toast.LENGTH_LONG).show();
        }
    }
}
