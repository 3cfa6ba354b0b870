/*
 * View click listener bound to one OrderRecord at construction; each click opens the charge
 * detail's cancel confirmation dialog for that same order through a static helper.
 */
package com.fendario.ssmn.setting;

import android.view.View;

import com.fendario.ssmn.a.OrderRecord;

final class ChargeDetailOrderClickListener implements View.OnClickListener {

    private final OrderRecord order;
    final ChargeDetailActivity activity;

    ChargeDetailOrderClickListener(ChargeDetailActivity activity, OrderRecord order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        ChargeDetailActivity.showCancelConfirmDialog(activity, order);
    }
}
