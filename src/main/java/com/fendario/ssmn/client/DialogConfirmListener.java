package com.fendario.ssmn.client;

import android.content.DialogInterface;

final class DialogConfirmListener implements DialogInterface.OnClickListener
{
  final ClientActivity activity;

  DialogConfirmListener(ClientActivity arg)
  {
    this.activity = arg;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    // Delegates to ClientActivity.powerOff. The dialog is not cancelled here.
    ClientActivity.powerOff(this.activity);
  }
}
