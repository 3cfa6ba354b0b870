/*
 * Top-bar button handler that flips the list's edit mode and lets updateEditMode redraw the rows
 * and button text.
 */
package com.unionpay.mpay.banklist;

import android.view.View;

final class ToggleEditClickListener
  implements View.OnClickListener
{
  final CardListView owner;

  ToggleEditClickListener(CardListView paramCardListView)
  {
    this.owner = paramCardListView;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.owner.editing = (!this.owner.editing);
    this.owner.updateEditMode();
  }
}
