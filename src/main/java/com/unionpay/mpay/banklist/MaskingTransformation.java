/*
 * Text transformation that shows a card number as its first four characters, a fixed masked middle
 * and its last four; CardListView applies one shared instance to every card number.
 */
package com.unionpay.mpay.banklist;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

final class MaskingTransformation
  implements TransformationMethod
{
  final CardListView owner;
  private StringBuilder builder;

  MaskingTransformation(CardListView paramCardListView)
  {
    this.owner = paramCardListView;
    this.builder = new StringBuilder();
  }

  // shows only the first and last four characters of the card number
  @Override
  public final CharSequence getTransformation(CharSequence paramCharSequence, View paramView)
  {
    // The text must have at least four characters. For example, 1234567812345678 becomes "1234
    // **** **** 5678". The builder is reused, but each call returns a new String.
    this.builder.delete(0, this.builder.length());
    CharSequence localCharSequence1 = paramCharSequence.subSequence(0, 4);
    CharSequence localCharSequence2 = paramCharSequence.subSequence(paramCharSequence.length() - 4, paramCharSequence.length());
    this.builder.append(localCharSequence1);
    this.builder.append(" **** **** ");
    this.builder.append(localCharSequence2);
    return this.builder.toString();
  }

  /**
   * Focus changes leave the masked text as it is.
   */
  @Override
  public final void onFocusChanged(View paramView, CharSequence paramCharSequence, boolean paramBoolean, int paramInt, Rect paramRect)
  {
  }
}
