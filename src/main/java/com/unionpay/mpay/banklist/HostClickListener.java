/*
 * Closes the host view's dialog and, when built with dismissAfter true, then calls exit2 on the
 * host.
 */
package com.unionpay.mpay.banklist;

import android.view.View;

final class HostClickListener
  implements View.OnClickListener
{
  final BasePayView host;
  final boolean dismissAfter;

  HostClickListener(BasePayView paramBasePayView, boolean paramBoolean)
  {
    this.host = paramBasePayView;
    this.dismissAfter = paramBoolean;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.host.dismissDialog();

    if (this.dismissAfter) {
      this.host.exit2();
    }
  }
}
