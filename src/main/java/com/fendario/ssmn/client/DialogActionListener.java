package com.fendario.ssmn.client;

import android.content.DialogInterface;

final class DialogActionListener implements DialogInterface.OnClickListener
{
  final ClientActivity activity;

  DialogActionListener(ClientActivity arg)
  {
    this.activity = arg;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    // Delegates to ClientActivity.powerOn. The dialog is not cancelled here.
    ClientActivity.powerOn(this.activity);
  }
}
