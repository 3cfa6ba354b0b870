/*
 * Handles OK on the back-key dialog: closes it, sets the request result to "cancel", then exits.
 */
package com.unionpay.mpay.banklist;

import android.view.View;

final class CancelClickListener2
	implements View.OnClickListener
{
	final PayOrderView owner;

	CancelClickListener2(PayOrderView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		this.owner.dismissDialog();
		this.owner.payInfo.request.result = "cancel";
		owner.exit2();
	}
}
