/*
 * Cancel callback for the number-confirmation dialog that NumInfoHandler shows; it takes no action
 * and starts no other screen.
 */
package com.fendario.ssmn;

import com.caltario.dialog.AlertDialogUtil;

final class ClickCancelListener implements AlertDialogUtil.OnClickCancelListener {

	final InputMsisdnActivity activity;
	
	ClickCancelListener(InputMsisdnActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClickCancel() {
		
	}

}
