package com.fendario.ssmn.shortmessage;

import android.content.DialogInterface;

/**
 * Cancel button of the test-tip prompt: it dismisses the prompt and still sends through the
 * SendSMS behind the SendClickListener.
 */
final class TestTipsCancelListener implements
		DialogInterface.OnClickListener {
	final SendClickListener owner;

	TestTipsCancelListener(SendClickListener listener) {
		this.owner = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.owner.owner.sendMessage();
	}
}
