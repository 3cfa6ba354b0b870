/*
 * Set on the expand row; a tap asks the owning view to open page 3.
 */
package com.unionpay.mpay.banklist;

import android.view.View;

final class ExpandClickListener
	implements View.OnClickListener
{
	final PayOrderView owner;

	ExpandClickListener(PayOrderView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		this.owner.openPage(3);
	}
}
