/*
 * Handles the "pay later" button of the retry dialog: it closes the dialog and starts an automatic
 * login with the order's msisdn.
 */
package com.fendario.ssmn.alipay;

import android.content.DialogInterface;

import com.fendario.ssmn.apply.AutoLoginHelper;

final class RetryLoginListener implements DialogInterface.OnClickListener
{
 final AliPayHelper payHelper;

 RetryLoginListener(AliPayHelper payHelper_)
 {
  payHelper = payHelper_;
 }

 public final void onClick(DialogInterface dialog, int whichButton)
 {
  dialog.dismiss();
  // 自动登录
  AutoLoginHelper autoLoginHelper = new AutoLoginHelper(payHelper.activity, null, payHelper.order.getMsisdn());
  // Uses the no-argument autoLogin, unlike the autoLogin(false) call in PayResultHandler.
  autoLoginHelper.autoLogin();
 }
}
