/*
 * Closes the owning PayOrderView's dialog; it is the cancel button of the back-key confirmation.
 */
package com.unionpay.mpay.banklist;

import android.view.View;

final class DismissClickListener
	implements View.OnClickListener
{
	final PayOrderView owner;

	DismissClickListener(PayOrderView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		this.owner.dismissDialog();
	}
}
