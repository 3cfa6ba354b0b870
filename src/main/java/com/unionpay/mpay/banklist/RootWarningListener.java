/*
 * OK handler for the rooted-device alert raised by PayOrderView's constructor; it only closes the
 * dialog.
 */
package com.unionpay.mpay.banklist;

import android.view.View;

final class RootWarningListener
	implements View.OnClickListener
{
	final PayOrderView owner;

	RootWarningListener(PayOrderView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		this.owner.dismissDialog();
	}
}
