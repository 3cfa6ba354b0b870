/*
 * OK callback for the number-confirmation dialog that NumInfoHandler shows when reg_sms is not 1.
 * It forwards the activity's ApplyParameter to SelectLogin and finishes the number-input screen.
 */
package com.fendario.ssmn;

import android.content.Intent;

import com.caltario.dialog.AlertDialogUtil;

final class SelectLoginOkListener implements AlertDialogUtil.OnClickOkListener {

	final InputMsisdnActivity activity;
	
	SelectLoginOkListener(InputMsisdnActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClickOk() {
		Intent intent = new Intent(activity, SelectLogin.class);
		intent.putExtra("parameter", activity.applyParams);
		activity.startActivity(intent);
		activity.finish();
	}

}
