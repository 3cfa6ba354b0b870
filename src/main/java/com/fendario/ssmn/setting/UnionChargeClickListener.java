/*
 * Click listener for the union charge screen that dispatches on the clicked view's id: the pay
 * button starts payment, the back button calls navigateBack, and other ids are ignored.
 */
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
                // While charging is not yet due ("2018", button drawn with next1) taps are ignored.
                if (activity.unchargeFlag) return;
                // Payway 1 uses UnionPay with the trade number and the parameter's pay flag.
                // Payway 2 stores orderId on the parameter before Alipay reads it. Other values do
                // nothing.
                if (activity.parameter.getPayway() == 1) {
                    UnionPayHelper.startPay(activity, activity.tn,
                            activity.parameter.getPayflag());
                } else if (activity.parameter.getPayway() == 2) {
                    activity.parameter.setOrderid(activity.orderId);
                    new AliPayHelper().aliPay(activity, activity.tn,
                            activity.parameter, activity.loginModel);
                }
                break;
            case R.id.btn_back:
                activity.navigateBack();
                break;
            default:
                break;
        }
    }
}
