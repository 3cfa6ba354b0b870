/*
 * Final step of the pay_req 4 chain: OrderInfoHandler starts the number-information query with
 * this handler and its own progress dialog. This handler closes that dialog and ends the paying
 * activity either way. On code 0000 it saves the CentralNumInfo and opens the
 * authentication-status screen; otherwise it opens the login-selection screen.
 */
package com.fendario.ssmn.alipay;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.SelectLogin;
import com.fendario.ssmn.auth.AuthValidateStatusActivity;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.a.CentralNumInfo;

import java.util.Map;

/**
 * 查询号码信息的消息响应
 * 
 */
final class NumInfoHandler extends Handler
{
 /**
  * Used only for its payHelper, which supplies the activity and login model.
  */
 final OrderInfoHandler orderHandler;

 private final ProgressDialog progressDialog;

 /**
  * 构造方法
  * 
  * @param progressDialog_
  */
 NumInfoHandler(OrderInfoHandler orderHandler_, ProgressDialog progressDialog_)
 {
  orderHandler = orderHandler_;
  progressDialog = progressDialog_;
 }

 /**
  * 响应结果
  * 
  * @see android.os.Handler#handleMessage(android.os.Message)
  */
 @Override
 public final void handleMessage(Message msg)
 {
  progressDialog.dismiss();
  // Expects msg.obj to be a Map with resultCode and, on success, resultValue.
  final Map<String, Object> result = (Map<String, Object>) msg.obj;
  // 结果码
  String resultCode = (String) result.get("resultCode");
  // 0000 业务处理成功
  if ("0000".equals(resultCode))
  {
   // 保存中心返回的信息
   CentralNumInfo centralNumInfo = (CentralNumInfo) result.get("resultValue");
   SsmnClientApi.saveCentralNumInfo(orderHandler.payHelper.activity, orderHandler.payHelper.loginModel, centralNumInfo);

   // 跳转到认证状态页面
   Intent mainti = new Intent(orderHandler.payHelper.activity, AuthValidateStatusActivity.class);
   orderHandler.payHelper.activity.startActivity(mainti);
   orderHandler.payHelper.activity.finish();
  }
  else
  { // 查询失败，跳转到选择登录页面
   Intent mainti = new Intent(orderHandler.payHelper.activity, SelectLogin.class);
   orderHandler.payHelper.activity.startActivity(mainti);
   orderHandler.payHelper.activity.finish();
  }

 }
}
