/*
 * Handles the number-information result after a package-change payment (pay_req 2, type 12). On
 * code 0000 it saves the CentralNumInfo, fills the parent MainTabActivity's package-change success
 * intent and switches to that tab. On any other code it restarts MainTabActivity and finishes the
 * paying activity. The progress dialog is closed first in both cases.
 */
package com.fendario.ssmn.alipay;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.a.CentralNumInfo;

import java.util.Map;

/**
 * 套餐变更支付后查询号码信息的消息响应
 * 
 */
final class PackageChangeHandler extends Handler
{
 final AliPayHelper payHelper;

 private final ProgressDialog progressDialog;

 /**
  * 构造
  * 
  * @param progressDialog_
  */
 PackageChangeHandler(AliPayHelper payHelper_,
   ProgressDialog progressDialog_)
 {
  payHelper = payHelper_;
  progressDialog = progressDialog_;
 }

 @SuppressWarnings("unchecked")
 @Override
 public final void handleMessage(Message msg)
 {
  progressDialog.dismiss();
  // Expects msg.obj to be a Map with resultCode and, on success, resultValue.
  final Map<String, Object> result = (Map<String, Object>) msg.obj;
  // 响应
  String resultCode = (String) result.get("resultCode");
  // 处理结果码：业务处理成功
  if ("0000".equals(resultCode))
  {
   final CentralNumInfo centralNumInfo = (CentralNumInfo) result
     .get("resultValue");
   SsmnClientApi.saveCentralNumInfo(payHelper.activity,
     payHelper.loginModel, centralNumInfo);
   MainTabActivity mainTabActivity = (MainTabActivity) payHelper.activity
     .getParent();
   mainTabActivity.changePackageSuccessIntent.putExtra("loginModel", payHelper.loginModel);
   // 传递订单参数
   mainTabActivity.changePackageSuccessIntent.putExtra("parameter", payHelper.order);
   // The package name, period and price are sent as empty or zero values. The period is an int
   // extra and the price a long extra, so a reader must use the matching getter.
   mainTabActivity.changePackageSuccessIntent.putExtra("pkgname", "");
   // 资费周期
   mainTabActivity.changePackageSuccessIntent.putExtra("pkgperiod", 0);
   // 资费价格
   mainTabActivity.changePackageSuccessIntent.putExtra("pkgprice", 0L);
   // 切换到套餐变更成功tab
   mainTabActivity.tabHost.setCurrentTabByTag("changePackageSuccess_tab");
  }
  else
  {
   Intent mainti = new Intent(payHelper.activity,
     MainTabActivity.class);
   payHelper.activity.startActivity(mainti);
   payHelper.activity.finish();
  }
 }
}
