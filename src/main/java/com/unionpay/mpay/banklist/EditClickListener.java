/*
 * Delete-button handler that copies the button's tag into selectedIndex, sets the dialog's confirm
 * and cancel actions, then shows the delete prompt.
 */
package com.unionpay.mpay.banklist;

import android.view.View;

import com.unionpay.mpay.resources.StringResources;

final class EditClickListener
  implements View.OnClickListener
{
  final CardListView owner;

  EditClickListener(CardListView paramCardListView)
  {
    this.owner = paramCardListView;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.owner.selectedIndex = ((Integer)paramView.getTag()).intValue();
    this.owner.dialog.setListeners(this.owner.deleteCardListener, this.owner.cancelListener);
    this.owner.dialog.showAlert(StringResources.Strings.deleteTitle, StringResources.Strings.deletePrompt, StringResources.Strings.deleteConfirm, StringResources.Strings.deleteCancel);
  }
}
