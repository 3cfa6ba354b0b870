/*
 * Opens the call detail tab for a tapped row. It fills MainTabActivity's shared callDetailIntent
 * with the show type, the entry's desnum and name and the login model, then switches to the tab
 * tagged callDetail_tab.
 */
package com.fendario.ssmn.calllog;

import android.view.View;
import android.widget.AdapterView;

import com.fendario.ssmn.MainTabActivity;

final class CallLogListItemClickListener implements AdapterView.OnItemClickListener {
    final CallLogListActivity activity;

    CallLogListItemClickListener(CallLogListActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list activity sits two levels below MainTabActivity, so its grandparent is taken;
        // the cast fails if that nesting changes.
        MainTabActivity mainTabAcivity = (MainTabActivity) activity.getParent().getParent();
        mainTabAcivity.callDetailIntent.putExtra("showtype", activity.showType);
        mainTabAcivity.callDetailIntent.putExtra("desnum", activity.logEntries.get(position).getDesnum());
        mainTabAcivity.callDetailIntent.putExtra("name", activity.logEntries.get(position).getName());
        mainTabAcivity.callDetailIntent.putExtra("loginModel", activity.loginModel);
        // The switch comes after the extras are put, so the intent already carries the row's data
        // when the tab is shown.
        mainTabAcivity.tabHost.setCurrentTabByTag("callDetail_tab");
    }
}
