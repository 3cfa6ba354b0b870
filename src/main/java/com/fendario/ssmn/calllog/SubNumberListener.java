/*
 * Cancels the dialog and opens the system dialer prefilled with the login model's auto code.
 * ACTION_DIAL only fills in the number; the user still has to press call.
 */
package com.fendario.ssmn.calllog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fendario.ssmn.login.account.LoginModel;

final class SubNumberListener implements DialogInterface.OnClickListener {
	private final LoginModel loginModel;
    private final Activity activity;

    SubNumberListener(LoginModel loginModel, Activity activity) {
    	this.loginModel = loginModel;
    	this.activity = activity;
    }

	@Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent callIVRIntent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", loginModel.getAutoCode(), null));
        // Starts the dialer in its own task and keeps that task out of the recent apps list.
        callIVRIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(callIVRIntent);
	}
}
