/*
 * Handles a tap on a row in the contact results by passing that row's stored record to
 * ClientActivity.setNumberFromSource.
 */
package com.fendario.ssmn.client;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class ContactClickListener implements AdapterView.OnItemClickListener
{
  final ClientActivity activity;

  ContactClickListener(ClientActivity arg)
  {
    this.activity = arg;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
	  Log.i("点击通讯录联系人", "点击联系人");
	  // Position indexes queriedRecords directly, so the list adapter's rows must be in the same
	  // order as that list.
	  activity.setNumberFromSource((String[]) activity.queriedRecords.get(position),null);
  }
}
