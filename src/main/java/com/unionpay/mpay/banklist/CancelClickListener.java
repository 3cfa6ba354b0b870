/*
 * Click handler that closes the owning card list's dialog; it serves as the cancel action of the
 * delete-card confirmation.
 */
package com.unionpay.mpay.banklist;

import android.view.View;

final class CancelClickListener
  implements View.OnClickListener
{
  final CardListView owner;

  CancelClickListener(CardListView paramCardListView)
  {
    this.owner = paramCardListView;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.owner.dismissDialog();
  }
}
