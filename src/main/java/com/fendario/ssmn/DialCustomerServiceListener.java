/*
 * Positive-button handler for SelectLogin's customer-service confirmation dialog: it places a call
 * to the fixed service number through the hosting activity.
 */
package com.fendario.ssmn;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打客服电话监听器
 * 
 */
final class DialCustomerServiceListener implements DialogInterface.OnClickListener {

	final SelectLogin activity;
	
	DialCustomerServiceListener(SelectLogin activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	    Uri uri = Uri.parse("tel:4000000000");
	    // ACTION_CALL dials the number directly instead of opening the dialer, which requires the
	    // CALL_PHONE permission.
	    Intent intent = new Intent(Intent.ACTION_CALL, uri);
	    activity.startActivity(intent);
	}

}
