package com.fendario.ssmn.setting;

import android.view.View;

import com.fendario.ssmn.util.DialogUtil;

/**
 * Shows the payment number in a dialog when tapped.
 */
final class ChargeDetailPhoneClickListener implements View.OnClickListener {

    final ChargeDetailActivity activity;

    ChargeDetailPhoneClickListener(ChargeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.showDialog(activity, "缴费编号", activity.orderId);
    }
}
