/*
 * Click handler for one bank entry; it passes the text it was built with to
 * BankListView.selectBank.
 */
package com.unionpay.mpay.banklist;

import android.view.View;

final class ItemClickListener
	implements View.OnClickListener
{
	final BankListView owner;
	final String text;

	ItemClickListener(BankListView owner, String text)
	{
		this.owner = owner;
		this.text = text;
	}

	@Override
	public final void onClick(View view)
	{
		this.owner.selectBank(this.text);
	}
}
