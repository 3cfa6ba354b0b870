/*
 * Confirm handler for deleting a card: it closes the confirm dialog, shows a loading dialog, and
 * asks payEngine to delete the entry at selectedIndex by item 0 of that entry; the reply arrives
 * at CardListView.onResult.
 */
package com.unionpay.mpay.banklist;

import android.view.View;

import com.unionpay.mpay.resources.StringResources;
import com.unionpay.mpay.utils.Logger;

final class DeleteCardClickListener
  implements View.OnClickListener
{
  final CardListView owner;

  DeleteCardClickListener(CardListView paramCardListView)
  {
    this.owner = paramCardListView;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.owner.dismissDialog();
    this.owner.waitingResponse = false;
    this.owner.dialog.showLoading(StringResources.Strings.loadingText);
    String str = this.owner.getSelectedCardType();
    Logger.debug("uppay", "delete card id=" + str);
    this.owner.payEngine.deleteCard(str);
  }
}
