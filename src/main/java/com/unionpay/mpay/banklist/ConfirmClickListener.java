/*
 * Handles taps on the pay button. Taps are ignored while a dialog is showing. Otherwise it shows
 * loading, clears waitingResponse, and then either loads banks or submits field 0 of the selected
 * bound card.
 */
package com.unionpay.mpay.banklist;

import android.view.View;

import com.unionpay.mpay.resources.StringResources;

final class ConfirmClickListener
	implements View.OnClickListener
{
	final PayOrderView owner;

	ConfirmClickListener(PayOrderView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		if (owner.isDialogShowing())
			return;
		owner.dialog.showLoading(StringResources.Strings.loadingText);
		owner.waitingResponse = false;
		if (owner.isSafeToProceed())
			owner.payEngine.loadBanks();
		else
			owner.payEngine.submitBank(owner.getBankText(0));
	}
}
