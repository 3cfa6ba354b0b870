package com.fendario.ssmn.setting;

import android.view.View;

import com.fendario.ssmn.R;
import com.fendario.ssmn.alipay.AliPayHelper;
import com.fendario.ssmn.pay.UnionPayHelper;

final class UnionChargeClickListener implements View.OnClickListener {

    final UnionChargeActivity activity;

    UnionChargeClickListener(UnionChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay:
                // While a payment is in progress further taps are ignored, which blocks double
                // submission.
                if (activity.paying) return;
                // Pay way 1 goes to UnionPay and 2 to Alipay; any other value does nothing.
                if (activity.applyParameter.getPayway() == 1) {
                    UnionPayHelper.startPay(activity, activity.tradeNumber,
                            activity.applyParameter.getPayflag());
                } else if (activity.applyParameter.getPayway() == 2) {
                    // Alipay needs the order id on the apply parameter before the call.
                    activity.applyParameter.setOrderid(activity.orderId);
                    new AliPayHelper().aliPay(activity, activity.tradeNumber,
                            activity.applyParameter, activity.loginModel);
                }
                break;
            case R.id.btn_back:
                activity.goBack();
                break;
            default:
                break;
        }
    }
}
