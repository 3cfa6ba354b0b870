/*
 * Button listener that cancels its dialog. Cancelling also dismisses it, so any dismiss listener
 * on that dialog runs.
 */
package com.fendario.ssmn.client;

import android.content.DialogInterface;

final class DialogCloseListener implements DialogInterface.OnClickListener
{
  final ClientActivity activity;

  DialogCloseListener(ClientActivity arg)
  {
    this.activity = arg;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
}
