/*
 * Worker-thread task that queries the user's orders by user id and login name and posts the raw
 * result to the handler as msg.obj.
 */
package com.fendario.ssmn.alipay;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.util.ServerApi;

/**
 * 处理订单查询操作的线程。
 * 
 * 
 */
final class QueryOrderRunnable implements Runnable
{
 final AliPayHelper payHelper;

 private final Handler handler;

 /**
  * 构造函数
  * 
  * @param handler_
  */
 QueryOrderRunnable(AliPayHelper payHelper_, Handler handler_)
 {
  payHelper = payHelper_;
  handler = handler_;
 }

 @Override
 public final void run()
 {
  Message msg = new Message();
  // Requires a non-null loginModel on payHelper.
  msg.obj = ServerApi.queryOrder(payHelper.activity, payHelper.loginModel.getUserid(), payHelper.loginModel.getLoginName());
  handler.sendMessage(msg);
 }
}
