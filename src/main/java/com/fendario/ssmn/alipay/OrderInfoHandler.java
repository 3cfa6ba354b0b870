/*
 * Handles the order-query result posted by QueryOrderRunnable for a pay_req 4 payment. On code
 * 0000 it starts the number-information query and hands its own progress dialog to NumInfoHandler.
 * On any other code it dismisses the dialog itself, shows a toast and reports the server
 * diagnostic as an error.
 */
package com.fendario.ssmn.alipay;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.apply.AutoLoginHelper;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.a.OrderList;
import com.fendario.ssmn.a.OrderRecord;
import com.fendario.ssmn.util.ServerApi;

import java.util.List;
import java.util.Map;

/**
 * 订单查询结果的消息响应，用订单列表与当前订单号进行比对，然后查询号码信息。
 * 
 * 
 */
final class OrderInfoHandler extends Handler
{
 final AliPayHelper payHelper;

 private final ProgressDialog progressDialog;

 /**
  * 构造方法
  * 
  * @param progressDialog_
  */
 OrderInfoHandler(AliPayHelper payHelper_, ProgressDialog progressDialog_)
 {
  payHelper = payHelper_;
  progressDialog = progressDialog_;
 }

 @Override
 public final void handleMessage(Message msg)
 {
  @SuppressWarnings("unchecked")
  Map<String, Object> result = (Map<String, Object>) msg.obj;
  // 响应
  final String resultCode = (String) result.get("resultCode");
  // 处理结果码：业务处理成功
  if ("0000".equals(resultCode))
  {
   // A 0000 result is expected to carry an OrderList under resultValue.
   OrderList appute = (OrderList) result.get("resultValue");
   List<OrderRecord> listrecord = appute.getOrders();
   if (listrecord != null && listrecord.size() > 0)
   {
    boolean isurelistflag = true;
    for (int i = 0; i < listrecord.size(); i++)
    {
     // 查找当前订单号
     if (payHelper.order.getOrderid() != null && payHelper.order.getOrderid().equals(listrecord.get(i).getId()))
     {
      isurelistflag = false;
      break;
     }
    }
   }
   // 订单信息获取成功，查询号码信息
   AutoLoginHelper autoLoginHelper = new AutoLoginHelper(payHelper.activity, null, payHelper.loginModel.getLoginName());
   // 成功跳转到认证状态页面，失败跳转到选择登录页面
   NumInfoHandler centralNumHandler = new NumInfoHandler(this, progressDialog);
   // The progress dialog stays open here until NumInfoHandler dismisses it. The lookup uses the
   // login name from the login model, not the order's msisdn.
   autoLoginHelper.getNumInfoThread(centralNumHandler);
  }
  else
  {
   progressDialog.dismiss();
   Toast.makeText(payHelper.activity, "缴费详情信息更新失败", Toast.LENGTH_LONG).show();
   // The diagnostic text for resultCode becomes the message of the reported exception.
   ErrorReporter.regAndSendErrRec(payHelper.activity, ErrorLevel.ERROR_LEVEL_ERROR, new Exception(ServerApi
       .getDiagnostic(resultCode)));
  }
 }
}
