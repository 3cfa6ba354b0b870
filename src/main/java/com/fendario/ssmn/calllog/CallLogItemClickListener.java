/*
 * Opens CallLogMenuDialog for the tapped row. It passes the activity's sub-number flag, the entry
 * at the clicked position, the contact name and the login model. The activity's direct parent must
 * be MainTabActivity, or the cast throws.
 */
package com.fendario.ssmn.calllog;

import android.view.View;
import android.widget.AdapterView;

import com.fendario.ssmn.MainTabActivity;

final class CallLogItemClickListener implements AdapterView.OnItemClickListener {
    final CallLogActivity activity;

    CallLogItemClickListener(CallLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MainTabActivity mainTabAcivity = (MainTabActivity) activity.getParent();
        new CallLogMenuDialog(mainTabAcivity, activity, activity.isSubNumber, activity.logEntries.get(position), activity.contactName, activity.loginModel).show();
    }
}
