/*
 * Closes the progress dialog and then reacts to the String result code in msg.obj. "0000" ends
 * there. "2010" while the activity's type is 1 marks the chosen sub-number as used. Any other
 * code, null included, is reported as an error.
 */
package com.fendario.ssmn.apply;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;

final class SendApplySmsHandler extends Handler {
    final SendApplySmsActivity activity;
    private final ProgressDialog dialog;

    SendApplySmsHandler(SendApplySmsActivity activity, ProgressDialog progressDialog) {
        super();
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        // The dialog is dismissed first, so it closes on every outcome.
        dialog.dismiss();
        // An obj that is not a String throws ClassCastException here.
        String code = (String)msg.obj;
        if (!("0000".equals(code))) {
        	if(this.activity.type==1 && "2010".equals(code)){
        		this.activity.markChosenSubUsed();
        	}else{
        		ErrorReporter.regAndSendErrRec(this.activity, ErrorLevel.ERROR_LEVEL_ERROR,new Exception("操作失败:"+msg.obj));	
        	}
        }
    }
}
