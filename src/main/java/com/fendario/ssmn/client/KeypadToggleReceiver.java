/*
 * Toggles the dial keypad on ClientActivity when a broadcast with action "dial" arrives. It also
 * swaps the keypad tab icon to match the new state. Any other action is ignored.
 */
package com.fendario.ssmn.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fendario.ssmn.R;

final class KeypadToggleReceiver extends BroadcastReceiver
{
  final ClientActivity activity;

  KeypadToggleReceiver(ClientActivity arg)
  {
    this.activity = arg;
  }

  public final void onReceive(Context context, Intent intent)
  {
    if ("dial".equals(intent.getAction()))
    {
      // 0 is View.VISIBLE. Hiding uses INVISIBLE, so the keypad keeps its space in the layout.
      if (this.activity.tableLayout.getVisibility() == 0)
      {
        this.activity.tableLayout.setVisibility(View.INVISIBLE);
        this.activity.tabRadioButton.setCompoundDrawablesWithIntrinsicBounds(null, this.activity.getResources().getDrawable(R.drawable.bg_icn_keypad), null, null);
      }
      else
      {
        this.activity.tableLayout.setVisibility(View.VISIBLE);
        this.activity.tabRadioButton.setCompoundDrawablesWithIntrinsicBounds(null, this.activity.getResources().getDrawable(R.drawable.bg_icn_keypad_1), null, null);
      }
    }
  }
}
