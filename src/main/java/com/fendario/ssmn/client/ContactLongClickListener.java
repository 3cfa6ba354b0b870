/*
 * Opens a call-log menu dialog on a long press of a contact row. It builds the dialog from fields
 * 1 and 2 of the row's record in queriedRecords.
 */
package com.fendario.ssmn.client;

import android.view.View;
import android.widget.AdapterView;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.calllog.CallLogMenuDialog;

final class ContactLongClickListener implements AdapterView.OnItemLongClickListener
{
  final ClientActivity activity;

  ContactLongClickListener(ClientActivity arg)
  {
    this.activity = arg;
  }

  public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The cast requires ClientActivity to be hosted inside a MainTabActivity.
    MainTabActivity mainActivity = (MainTabActivity)activity.getParent();
    CallLogMenuDialog dialog = new CallLogMenuDialog(mainActivity, this.activity, false, ((String[])activity.queriedRecords.get(position))[1], ((String[])activity.queriedRecords.get(position))[2],activity.loginModel);
    dialog.show();

    // Returning false reports the long press as not consumed.
    return false;
  }
}
