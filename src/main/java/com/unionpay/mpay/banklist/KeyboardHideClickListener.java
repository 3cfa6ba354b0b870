/*
 * Click handler for the agreement link: it hides any shown PIN keyboard, then the system soft
 * keyboard for the owner's window, and opens the owner's page 7.
 */
package com.unionpay.mpay.banklist;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class KeyboardHideClickListener
  implements View.OnClickListener
{
  final CardInfoView owner;

  KeyboardHideClickListener(CardInfoView paramCardInfoView)
  {
    this.owner = paramCardInfoView;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.owner.handlePinInput();
    InputMethodManager localInputMethodManager = (InputMethodManager)this.owner.context.getSystemService("input_method");
    localInputMethodManager.hideSoftInputFromWindow(this.owner.getWindowToken(), 0);
    this.owner.openPage(7);
  }
}
