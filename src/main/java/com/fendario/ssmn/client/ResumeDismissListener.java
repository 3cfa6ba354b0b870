/*
 * Listens for the dismissal of a dialog tied to a ClientActivity and passes it to that activity's
 * cancelPowerOn handling.
 */
package com.fendario.ssmn.client;

import android.content.DialogInterface;

final class ResumeDismissListener implements DialogInterface.OnDismissListener
{
  final ClientActivity activity;

  ResumeDismissListener(ClientActivity arg)
  {
    this.activity = arg;
  }

  /**
   * Any dismissal calls ClientActivity.cancelPowerOn.
   */
  public final void onDismiss(DialogInterface dialog)
  {
    ClientActivity.cancelPowerOn(this.activity);
  }
}
