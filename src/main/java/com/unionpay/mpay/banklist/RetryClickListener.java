/*
 * Asks the owning BankListView to refresh its activity first, and only then dismisses its dialog.
 */
package com.unionpay.mpay.banklist;

import android.view.View;

final class RetryClickListener
	implements View.OnClickListener
{
	final BankListView owner;

	RetryClickListener(BankListView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		this.owner.refreshActivity();
		this.owner.dismissDialog();
	}
}
