/*
 * Runs on a worker thread after a number-change payment. It refreshes central information through
 * ScheduleTaskThread for the parent MainTabActivity, then posts an empty Message to the handler.
 */
package com.fendario.ssmn.alipay;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.ScheduleTaskThread;

/**
 * 换号支付成功后，需要重新查询中心信息，此类为查询线程
 * 
 * 
 */
final class QueryCentralRunnable implements Runnable
{
 final AliPayHelper payHelper;

 private final Handler handler;

 /**
  * 构造方法
  * 
  * @param handler_
  */
 QueryCentralRunnable(AliPayHelper payHelper_, Handler handler_)
 {
  payHelper = payHelper_;
  handler = handler_;
 }

 @Override
 public final void run()
 {
  MainTabActivity mainTabActivity = (MainTabActivity) payHelper.activity.getParent();
  ScheduleTaskThread scheduleTaskThread = new ScheduleTaskThread(mainTabActivity);
  // 更新中心
  scheduleTaskThread.queryCentralFew(false);
  // The message carries no data; ChangeNumHandler only needs to know the refresh ended.
  Message message = new Message();
  handler.sendMessage(message);
 }
}
