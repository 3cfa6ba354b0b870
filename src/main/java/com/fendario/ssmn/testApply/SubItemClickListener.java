/*
 * Records which sub-number the user picked in TestSubSelectActivity, through shared fields that
 * SubListAdapter reads when it draws rows.
 */
package com.fendario.ssmn.testApply;

import android.view.View;
import android.widget.AdapterView;

final class SubItemClickListener implements AdapterView.OnItemClickListener {
    final TestSubSelectActivity activity;

    SubItemClickListener(TestSubSelectActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (!activity.subNumList.get(position).isUsed()) {
            // A free row sets both selectedIndex and chosenNum, then redraws so the adapter can
            // move the tick to this row.
            activity.selectedIndex = position;
            activity.chosenNum = activity.subNumList.get(position).getSubNum();
            activity.adapter.notifyDataSetChanged();
        } else {
            // A used row cannot be chosen, so tapping one clears the selection, with -1 meaning
            // nothing is selected.
            activity.selectedIndex = -1;
            activity.chosenNum = null;
        }
    }
}
