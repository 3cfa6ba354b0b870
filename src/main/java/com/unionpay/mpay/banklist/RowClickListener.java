/*
 * Row tap handler: stores the view's tag in selectedIndex and, outside edit mode, copies it to
 * payInfo.selectedCardIndex and refreshes the activity.
 */
package com.unionpay.mpay.banklist;

import android.view.View;

final class RowClickListener
  implements View.OnClickListener
{
  final CardListView owner;

  RowClickListener(CardListView paramCardListView)
  {
    this.owner = paramCardListView;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.owner.selectedIndex = ((Integer)paramView.getTag()).intValue();
    if (!this.owner.editing) {
      this.owner.payInfo.selectedCardIndex = this.owner.selectedIndex;
      this.owner.refreshActivity();
    }
  }
}
