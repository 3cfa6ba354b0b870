/*
 * Receives the signal that the central-information refresh after a number change has finished. It
 * closes the progress dialog and shows a success dialog whose button is handled by
 * ChangeNumConfirmListener.
 */
package com.fendario.ssmn.alipay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

/**
 * 换号后查询中心信息完成的消息响应
 * 
 */
final class ChangeNumHandler extends Handler
{
 final AliPayHelper payHelper;

 private final ProgressDialog progressDialog;

 /**
  * 构造
  * 
  * @param progressDialog_
  */
 ChangeNumHandler(AliPayHelper payHelper_, ProgressDialog progressDialog_)
 {
  payHelper = payHelper_;
  progressDialog = progressDialog_;
 }

 @Override
 public final void handleMessage(Message msg)
 {
  // The message content is never read, so an empty Message is enough.
  progressDialog.dismiss();
  // 提示成功
  new AlertDialog.Builder(payHelper.activity).setTitle("提示").setMessage("恭喜您，换号成功！").setPositiveButton(
      "确定", new ChangeNumConfirmListener(this)).show();
 }
}
