/*
 * Caches one list row's icon, name and date views; CallLogAdapter stores it as the row's tag and
 * reuses it.
 */
package com.fendario.ssmn.calllog;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    final CallLogListActivity activity;
    ImageView icon;
    TextView desnum;
    TextView date;

    ViewHolder(CallLogListActivity activity) {
        this.activity = activity;
    }
}
