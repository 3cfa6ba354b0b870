/*
 * Receives the identity-check result for a pay_req 2, type 1 payment. It opens the next screen and
 * finishes the paying activity.
 */
package com.fendario.ssmn.alipay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.auth.RealNameAuthActivity;
import com.fendario.ssmn.pay.PaySuccessActivity;

import java.util.Map;

/**
 * 处理实名认证状态返回的信息， 如果实名认证状态返回代码为2041，或2043， 跳转支付成功页面；为2040则跳转实名认证页面。
 * 
 * 
 */
final class ResultCodeHandler extends Handler
{
 private final AliPayHelper payHelper;

 ResultCodeHandler(AliPayHelper payHelper_)
 {
  payHelper = payHelper_;
 }

 @Override
 public final void handleMessage(Message msg)
 {
  @SuppressWarnings("unchecked")
  final Map<String, Object> result = (Map<String, Object>) msg.obj;
  // A code other than 2040, 2041 or 2043, including null, matches no branch, and the activity
  // stays open.
  final String authValidateCode = (String) result.get("resultCode");
  if ("2041".equals(authValidateCode) || "2043".equals(authValidateCode))
  {
   // 2041,2043 则跳转支付成功页面
   Intent intent = new Intent(payHelper.activity, PaySuccessActivity.class);
   // Only this branch passes the order on, under the key parameter.
   intent.putExtra("parameter", payHelper.order);
   payHelper.activity.startActivity(intent);
   payHelper.activity.finish();
  }
  else if ("2040".equals(authValidateCode))
  {
   // 2040, 跳转到实名认证页面
   Intent intent = new Intent(payHelper.activity, RealNameAuthActivity.class);
   payHelper.activity.startActivity(intent);
   payHelper.activity.finish();
  }
 }
}
