/*
 * Caches the two TextViews of one sub-number row, so SubListAdapter can refill a recycled row
 * without looking them up again.
 */
package com.fendario.ssmn.testApply;

import android.widget.TextView;

final class SubItemViewHolder {
    final TestSubSelectActivity activity;
    TextView checkView;
    TextView subNumView;

    private SubItemViewHolder(TestSubSelectActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    SubItemViewHolder(TestSubSelectActivity activity, byte unused) {
        this(activity);
    }
}
