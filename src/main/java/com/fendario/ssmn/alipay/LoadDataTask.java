package com.fendario.ssmn.alipay;

import android.content.DialogInterface;

/**
 * “现在付款”：用同一订单再次发起支付宝支付
 */
final class LoadDataTask implements DialogInterface.OnClickListener
{
 final AliPayHelper payHelper;

 LoadDataTask(AliPayHelper payHelper_)
 {
  payHelper = payHelper_;
 }

 public final void onClick(DialogInterface dialog, int whichButton)
 {
  payHelper.aliPay(payHelper.activity, payHelper.payInfo, payHelper.order, payHelper.loginModel);
 }
}
